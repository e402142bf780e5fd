package app.imageloader;

public final class StarRating implements Rating {
    public static Rating.Creator CREATOR;
}

package app.imageloader;

public final class HeartRating implements Rating {
    public static Rating.Creator CREATOR;
}

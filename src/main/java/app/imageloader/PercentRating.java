package app.imageloader;

public final class PercentRating implements Rating {
    public static Rating.Creator CREATOR;
}

package app.imageloader;

public final class ThumbRating implements Rating {
    public static final Rating.Creator CREATOR = BundleRestorer.thumbBundle;

    public ThumbRating() {
    }

    public ThumbRating(boolean isThumbsUp) {
    }

    public static String keyOf(int field) {
        return Integer.toString(field, 36);
    }
}

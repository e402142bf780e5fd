package androidx.appcompat.view;

public final class StringHelper {
    // the two strings joined
    public static String concat(String start, String end) {
        // A null on either side becomes the text "null".
        return start + end;
    }
}

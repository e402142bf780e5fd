package android.support.v4.media;

public final class PageUrlHelper {
    private PageUrlHelper() {
    }

    // a paged list's address: the builder's text, the offset of the page, then the rest of the query
    public static String withOffset(StringBuilder builder, int offset, String end) {
        // Appends into the caller's builder, so reusing the builder stacks a second offset.
        return builder.append(offset).append(end).toString();
    }
}

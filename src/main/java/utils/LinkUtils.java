package utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Share texts: the link inside them. */
public final class LinkUtils {
    private LinkUtils() {
    }

    // the first http(s) link of the text (it ends at a space or a non-ASCII character), or the text itself
    public static String normalize(String text) {
        // [!-~] is printable ASCII without the space, so ASCII punctuation directly after a link
        // stays in it.
        Matcher matcher = Pattern.compile("https?://[!-~]+").matcher(text);
        return matcher.find() ? matcher.group() : text.trim();
    }
}

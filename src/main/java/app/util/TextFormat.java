package app.util;

public final class TextFormat {
    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}

package app.loading;

public final class LogSettings {
    public static final LogSettings INSTANCE = new LogSettings();
}

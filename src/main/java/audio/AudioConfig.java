package audio;

/** Where recordings are kept for the moment: the app's temporary folder. */
public final class AudioConfig {
    public static final String CACHE_DIR = System.getProperty("java.io.tmpdir") + "/";

    private AudioConfig() {
    }
}

package compass;

/** The sound meter's last smoothed level, in dB. */
public final class CompassState {
    /**
     * Static, so the value lasts for the life of the process and is shared by every reader.
     */
    public static float lastDecibel;

    private CompassState() {
    }
}

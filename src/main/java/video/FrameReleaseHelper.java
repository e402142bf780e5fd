/*
 * Holds a vsync duration and offset in nanoseconds, plus nested listener types.
 */
package video;

public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface Listener {
        interface Callback {
        }
    }
}

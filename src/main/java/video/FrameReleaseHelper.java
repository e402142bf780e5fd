package video;

public class FrameReleaseHelper {
    public long refreshManager;
    public long refreshOffset;

    public interface Listener {
        interface Callback {
        }
    }
}

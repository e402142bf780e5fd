package app.imageloader;

public class SpeedController {
    public SpeedController(long minUpdateIntervalUs, long maxUpdateIntervalUs, float smoothingFactor) {
    }
}

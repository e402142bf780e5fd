package bandwidth;

public interface BandwidthEstimator {
}

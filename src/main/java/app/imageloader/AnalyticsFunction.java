package app.imageloader;

public final class AnalyticsFunction implements functions.Mapper {
    public AnalyticsFunction(analytics.AnalyticsReporter reporter) {
    }
}

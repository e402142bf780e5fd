/*
 * Declares a player that extends playback control, plus a builder that gathers its components and
 * default settings. The builder's constructor wraps each injected component in a provider or
 * mapper, so callers obtain it later through that wrapper. It then fills public fields with
 * defaults, and callers can overwrite any of them afterwards; nothing shown here reads them back.
 * A one-method callback interface signals completion.
 */
package app.imageloader;

import android.content.Context;
import android.os.Looper;

public interface PlayerModule extends
        PlaybackControl
{
    /**
     * Mutable configuration holder: every field is public and can be reassigned after
     * construction.
     */
    final class Builder
    {
        /**
         * The constructor does not set this, so it starts false.
         */
        public boolean released;
        public final Context context;
        public functions.Provider<RendererProvider> renderersFactory;
        public functions.Provider<mediasource.MediaSourceApi.Factory> mediaSourceFactory;
        public functions.Provider<trackselect.Selector> trackSelectorFactory;
        public functions.Provider<LoadController> loadControlFactory;
        public functions.Provider<bandwidth.BandwidthEstimator> bandwidthMeter;
        /**
         * Unlike the providers above, this maps an audio settings source to a reporter, so it
         * needs an argument to produce one.
         */
        public functions.Mapper<playerutil.AudioSettingsSource, analytics.AnalyticsReporter> analyticsCollector;
        public Looper playbackLooper;
        public timing.TimeSource clock;
        public int playbackState;
        public boolean isLoading;
        public SeekSettings seekSettings;
        public SpeedController playbackSpeedController;
        public playerutil.AudioSettings audioAttributes;
        public long startBufferMs;
        public long maxBufferMs;
        public boolean pauseAtEndOfMediaItems;

        // Wraps each component in a supplier and applies the default settings.
        public Builder(
                Context context,
                RendererProvider renderersFactory,
                mediasource.MediaSourceApi.Factory mediaSourceFactory,
                trackselect.Selector trackSelectorFactory,
                LoadController loadControlFactory,
                bandwidth.BandwidthEstimator bandwidthMeter,
                analytics.AnalyticsReporter analyticsCollectorFactory) {
            RendererSupplier rendererSupplier = new RendererSupplier(renderersFactory);
            // The media source factory uses ValueSupplier2, whose get returns the same factory
            // object. The other four components all use RendererSupplier.
            ValueSupplier2 mediaSourceSupplier = new ValueSupplier2(mediaSourceFactory);
            RendererSupplier trackSelectorSupplier = new RendererSupplier(trackSelectorFactory);
            RendererSupplier loadControlSupplier = new RendererSupplier(loadControlFactory);
            RendererSupplier bandwidthMeterSupplier = new RendererSupplier(bandwidthMeter);
            AnalyticsFunction analyticsFunction = new AnalyticsFunction(analyticsCollectorFactory);
            this.context = context;
            this.renderersFactory = rendererSupplier;
            this.mediaSourceFactory = mediaSourceSupplier;
            this.trackSelectorFactory = trackSelectorSupplier;
            this.loadControlFactory = loadControlSupplier;
            this.bandwidthMeter = bandwidthMeterSupplier;
            this.analyticsCollector = analyticsFunction;
            // Resolved once when the builder is constructed; to change it later, assign the field
            // directly.
            playbackLooper = playerutil.PlayerUtil.currentOrMainLooper();
            clock = timing.TimeSource.DEFAULT;
            playbackState = 1;
            isLoading = true;
            seekSettings = SeekSettings.DEFAULT;
            // Both interval bounds are written in milliseconds and converted to microseconds
            // before being passed to the speed controller, with 0.999 as the third argument.
            long minIntervalUs = playerutil.PlayerUtil.msToUs(20L);
            long maxIntervalUs = playerutil.PlayerUtil.msToUs(500L);
            playbackSpeedController = new SpeedController(minIntervalUs, maxIntervalUs, 0.999F);
            audioAttributes = playerutil.AudioSettingsSource.DEFAULT;
            // Buffer defaults in milliseconds: 500 to start and 2000 at most.
            startBufferMs = 500L;
            maxBufferMs = 2000L;
            pauseAtEndOfMediaItems = true;
        }
    }

    /**
     * Single-method callback with no arguments for signalling completion.
     */
    interface Callback
    {
        void onComplete();
    }
}

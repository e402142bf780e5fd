package app.imageloader;

import util.FlagSet;

public class TrackSelections {
    public Object elements;

    public interface Callback {
        void onTracksChanged(Object tracks);

        void onMediaMetadataChanged(Object metadata);
    }

    public static final class Selection implements Bundleable {
        public static final Selection EMPTY = new Selection(null);

        public Selection(FlagSet flags) {
        }
    }
}

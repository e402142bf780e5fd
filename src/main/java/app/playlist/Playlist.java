package app.playlist;

import android.net.Uri;

import app.imageloader.Rating;
import app.imageloader.RatingBundleFactory;

public final class Playlist implements Rating {
    public Playlist(Segment[] segments, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
    }

    public static String keyOf(int field) {
        return Integer.toString(field, 36);
    }

    public static final class Segment implements Rating {
        public static final Rating.Creator CREATOR = RatingBundleFactory.segment;

        public Segment(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean isServerSideInserted) {
        }

        public static String keyOf(int field) {
            return Integer.toString(field, 36);
        }
    }
}

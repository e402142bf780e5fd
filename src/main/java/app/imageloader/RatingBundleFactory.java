/*
 * Rebuilds objects from Bundles according to kind. Kind 0 reads a rating type and hands the whole
 * bundle to the matching rating class's creator, and any other kind rebuilds one playlist segment
 * from seven keyed fields. Item clicks are accepted but do nothing beyond the cast.
 */
package app.imageloader;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.playlist.Playlist;

import com.telritix.app.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class RatingBundleFactory implements Rating.Creator, BaseAdapter.OnItemClickListener {
    public static final RatingBundleFactory rating;
    public static final RatingBundleFactory segment;
    public static final RatingBundleFactory segment2;
    public final int kind;

    static {
        rating = new RatingBundleFactory(0);
        segment = new RatingBundleFactory(1);
        segment2 = new RatingBundleFactory(2);
    }

    public RatingBundleFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.telritix.app.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, Object item, int position) {
        // Only checks the item type; clicks are otherwise ignored.
        HashMap hashMap = (HashMap) item;
    }

    @Override // app.imageloader.Rating.Creator
    public final Rating fromBundle(Bundle bundle) {
        // Missing int and long arrays and a missing Uri list become empty arrays, never null.
        // Missing longs and the boolean take Bundle's defaults of 0 and false, and a missing count
        // reads as -1.
        if (this.kind != 0) {
            long timeUs = bundle.getLong(Playlist.Segment.keyOf(0));
            int count = bundle.getInt(Playlist.Segment.keyOf(1), -1);
            ArrayList uriList = bundle.getParcelableArrayList(Playlist.Segment.keyOf(2));
            int[] states = bundle.getIntArray(Playlist.Segment.keyOf(3));
            long[] durationsUs = bundle.getLongArray(Playlist.Segment.keyOf(4));
            long contentResumeOffsetUs = bundle.getLong(Playlist.Segment.keyOf(5));
            boolean isServerSideInserted = bundle.getBoolean(Playlist.Segment.keyOf(6));
            if (states == null) {
                states = new int[0];
            }
            // Passing a zero-length array to toArray makes it allocate a Uri array of the right
            // size.
            Uri[] uris = uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]);
            if (durationsUs == null) {
                durationsUs = new long[0];
            }
            return new Playlist.Segment(timeUs, count, states, uris, durationsUs, contentResumeOffsetUs, isServerSideInserted);
        }
        // The type key is 0 written in base 36, which is "0". Type 0 maps to thumb, 1 to heart, 2
        // to star and 3 to percent, and a missing key (-1) or any other value throws
        // IllegalArgumentException.
        int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
        if (ratingType != 0) {
            if (ratingType != 1) {
                if (ratingType != 2) {
                    if (ratingType != 3) {
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                    }
                    return PercentRating.CREATOR.fromBundle(bundle);
                }
                return StarRating.CREATOR.fromBundle(bundle);
            }
            return HeartRating.CREATOR.fromBundle(bundle);
        }
        return ThumbRating.CREATOR.fromBundle(bundle);
    }
}

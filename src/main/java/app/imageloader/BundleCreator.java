/*
 * Rebuilds bundleable objects from a `Bundle` and, as a `TrackProvider`, returns fixed default
 * track arrays, with `type` choosing the behaviour of both methods. In `fromBundle`, type 0 gives
 * a `BundledState`, 1 a flag-based selection, 4 a `TrackList`, and any other type, including the
 * shared `TYPE_2`, `TYPE_3` and `TYPE_5` instances, a `TrackSpec.Bundled` built from three integer
 * keys.
 */
package app.imageloader;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import parser.TrackSpec;
import source.TrackInfo;
import source.TrackOptions;
import tracks.TrackItem;
import tracks.TrackList;
import track.Track;
import track.TrackProvider;
import util.Checks;
import util.FlagSet;
import util.Lists;
import util.Timestamp;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class BundleCreator implements Bundleable.Creator , TrackProvider {
    public static final BundleCreator TYPE_2 = new BundleCreator( 2);
    public static final BundleCreator TYPE_3 = new BundleCreator( 3);
    public static final BundleCreator TYPE_4 = new BundleCreator( 4);
    public static final BundleCreator TYPE_5 = new BundleCreator( 5);
    public final int type;
    public BundleCreator(int type) {
        this.type = type;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 0:
                return new BundledState(bundle);
            case 1:
                // `Integer.toString(0, 36)` is the key "0".
                ArrayList<Integer> flagList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                if (flagList == null) {
                    return TrackSelections.Selection.EMPTY;
                }
                // Every stored integer becomes a set flag
                SparseBooleanArray flags = new SparseBooleanArray();
                for (int index = 0; index < flagList.size(); index++) {
                    // Example: a stored list [3, 7] gives a selection with flags 3 and 7 set.
                    flags.append(flagList.get(index).intValue(), true);
                }
                return new TrackSelections.Selection(new FlagSet(flags));
            case 4:
                ArrayList items = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // Entries that are not `TrackItem` instances are dropped, and a missing list gives
                // an empty `TrackList`.
                return items == null ? new TrackList() : new TrackList((TrackItem[]) Lists.filterInstances(TrackItem.CLASS, items).toArray(new TrackItem[0]));
            default:
                int track = bundle.getInt(TrackSpec.Bundled.keyFor(0), -1);
                int[] trackIndices = bundle.getIntArray(TrackSpec.Bundled.keyFor(1));
                int type = bundle.getInt(TrackSpec.Bundled.keyFor(2), -1);
                // A missing track or type reads as -1 and fails this check, and a missing index
                // array fails the null check below.
                Checks.checkArgument(track >= 0 && type >= 0);
                Objects.requireNonNull(trackIndices);
                return new TrackSpec.Bundled(track, trackIndices, type);
        }
    }

    public final Track[] createDefaultArray() {
        switch (type) {
            case 2:
                // Type 2 provides no tracks at all.
                return new Track[0];
            default:
                // Every other type returns a new one-element array holding a `TrackInfo` at
                // timestamp 0.
                return new Track[]{new TrackInfo(1, new Timestamp(0L), new TrackOptions())};
        }
    }

    @Override
    public final Track[] getTracksForUri(Uri uri, Map map) {
        switch (type){
            default:
                return createDefaultArray();
        }
    }
}

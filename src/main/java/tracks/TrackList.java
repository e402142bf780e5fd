/*
 * A Bundleable list built from any number of TrackItems; DEFAULT has none.
 */
package tracks;

import app.imageloader.Bundleable;

public class TrackList implements Bundleable {
    public static final TrackList DEFAULT = new TrackList();

    public TrackList(TrackItem... items) {
    }
}

/*
 * A Track made from an id, a start Timestamp and TrackOptions.
 */
package source;

import track.Track;
import util.Timestamp;

public class TrackInfo implements Track {
    public TrackInfo(int id, Timestamp start, TrackOptions options) {
    }
}

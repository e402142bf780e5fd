/*
 * Returns the Track array for a Uri, given a raw Map.
 */
package track;

import android.net.Uri;

import java.util.Map;

public interface TrackProvider {
    Track[] getTracksForUri(Uri uri, Map map);
}

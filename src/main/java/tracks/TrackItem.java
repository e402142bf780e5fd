/*
 * Exposes its own Class object as the constant CLASS.
 */
package tracks;

public class TrackItem {
    public static final Class<TrackItem> CLASS = TrackItem.class;
}

/*
 * A marker interface with no methods; TrackInfo implements it.
 */
package track;

public interface Track {
}

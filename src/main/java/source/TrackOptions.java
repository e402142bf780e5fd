/*
 * An empty options class passed to the TrackInfo constructor.
 */
package source;

public class TrackOptions {
}

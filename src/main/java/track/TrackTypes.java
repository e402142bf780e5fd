/*
 * Holds one constant, DEFAULT_TYPE, equal to zero.
 */
package track;

public final class TrackTypes {
    public static final int DEFAULT_TYPE = 0;
}

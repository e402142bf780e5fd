/*
 * A type constructed from a time given in microseconds.
 */
package util;

public class Timestamp {
    public Timestamp(long timeUs) {
    }
}

/*
 * Offers one shared instance, DEFAULT, created when the class loads.
 */
package timing;

public class TimeSource {
    public static final TimeSource DEFAULT = new TimeSource();
}

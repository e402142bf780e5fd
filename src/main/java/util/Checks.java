/*
 * checkArgument throws an IllegalArgumentException with no message when given false.
 */
package util;

public class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

/*
 * An empty class passed to Listeners.FlagsCallback.invoke alongside a listener.
 */
package listener;

public class Flags {
}

/*
 * Groups callback types; FlagsCallback receives a listener and its Flags.
 */
package listener;

public interface Listeners {
    interface FlagsCallback {
        void invoke(Object listener, Flags flags);
    }
}

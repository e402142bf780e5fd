/*
 * Declares Event, a callback that receives one listener object.
 */
package playerutil;

public interface ListenerSet {
    interface Event {
        void invoke(Object listener);
    }
}

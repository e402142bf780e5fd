/*
 * Receives media source events as an empty nested Event type.
 */
package source;

public interface MediaSourceEventListener {
    void onEvent(Event event);

    class Event {
    }
}

/*
 * Receives state changes as an Event object with no fields.
 */
package session;

public interface SessionListener {
    void onStateChanged(Event event);

    class Event {
    }
}

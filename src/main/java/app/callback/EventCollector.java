/*
 * Holds a public, mutable list of EventListener items; it starts null.
 */
package app.callback;

import java.util.List;

public class EventCollector {
    public List<EventListener.Item> eventItems;
}

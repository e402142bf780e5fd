/*
 * Callbacks for item events: remove or update at an index, enter and update with after-hooks, and
 * event batches from a source; Item is empty, and Events keeps neither constructor argument.
 */
package app.callback;

import java.util.List;

import listener.Flags;
import model.EventData;
import source.EventSource;

public interface EventListener {
    void clear();

    void release();

    void finish();

    void removeAt(Item item, int index);

    void updateAt(Item item, int index);

    void enter(Item item);

    void afterEnter();

    void update(Item item, EventData data);

    void afterUpdate();

    void onEvents(EventSource source, Events events);

    class Item {
    }

    class Events {
        public Events(Flags flags, List<?> items) {
        }
    }
}

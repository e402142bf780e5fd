/*
 * Applies an index-based change to each EventListener it is invoked on. Kind 0 calls removeAt with
 * the stored item and index, and every other kind calls updateAt.
 */
package app.callback;

import playerutil.ListenerSet;

public final class IndexedAction implements ListenerSet.Event {
    public final int kind;
    public final EventListener.Item item;
    public final int index;

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((EventListener) listener).removeAt(this.item, this.index);
                return;
            default:
                ((EventListener) listener).updateAt(this.item, this.index);
                return;
        }
    }

    /**
     * kind is the last argument here, after item and index.
     */
    public IndexedAction(EventListener.Item item, int index, int kind) {
        this.kind = kind;
        this.item = item;
        this.index = index;
    }
}

/*
 * Interface with no methods, holding only an empty nested Listener.
 */
package effects;

public interface ItemAdapter {
    interface Listener {
    }
}

/*
 * A callback that receives one Object element per invoke.
 */
package app.callback;

public interface ElementHandler {
    void invoke(Object element);
}

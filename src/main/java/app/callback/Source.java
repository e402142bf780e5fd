/*
 * An empty marker interface declaring no methods to implement.
 */
package app.callback;

public interface Source {
}

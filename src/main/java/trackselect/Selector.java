/*
 * An empty interface with no methods.
 */
package trackselect;

public interface Selector {
}

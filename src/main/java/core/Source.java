/*
 * Interface that declares no methods; implementing it adds nothing.
 */
package core;

public interface Source {
}

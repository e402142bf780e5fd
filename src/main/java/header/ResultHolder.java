/*
 * Interface with no members of its own that nests Result, a run callback.
 */
package header;

public interface ResultHolder {
    interface Result {
        void run();
    }
}

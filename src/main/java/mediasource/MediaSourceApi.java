/*
 * Namespace interface declaring an empty nested Factory interface.
 */
package mediasource;

public interface MediaSourceApi {
    interface Factory {
    }
}

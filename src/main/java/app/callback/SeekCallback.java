/*
 * A single callback run once a seek has been processed.
 */
package app.callback;

public interface SeekCallback {
    void onSeekProcessed();
}

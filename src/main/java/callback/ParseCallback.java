package callback;

/** Told when a parser has found the video of a page. */
public interface ParseCallback {
    void onFinish();
}

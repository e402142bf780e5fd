package app.imageloader;

public interface StartableTask {
    void start();
}

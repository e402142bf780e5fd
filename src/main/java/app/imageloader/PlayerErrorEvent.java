package app.imageloader;

public class PlayerErrorEvent {
    public Object error;
}

package app.imageloader;

public class PlayerState {
    public Object parameters;
}

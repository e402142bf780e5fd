package app.imageloader;

public class Playback {
    public int state;
}

package app.video;

public class VideoSize {
}

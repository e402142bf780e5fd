package app.imageloader;

public interface KeyedBundle {
}

package app.imageloader;

public interface Holder {
}

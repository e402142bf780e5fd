package app.imageloader;

public interface LoadController {
}

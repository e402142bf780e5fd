package app.imageloader;

public interface RendererProvider {
}

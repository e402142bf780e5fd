package app.listener;

public interface Sink extends util.UrlTransformer {
}

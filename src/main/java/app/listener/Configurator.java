package app.listener;

public interface Configurator {
}

/*
 * Applies a Configurator to a target typed only as Object.
 */
package app.extractor.base;

import app.listener.Configurator;

public interface Configurer {
    void configure(Object target, Configurator configurator);
}

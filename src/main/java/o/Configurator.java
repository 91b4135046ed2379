/*
 * Applies configuration to a Registry passed in by the caller.
 */
package o;

public interface Configurator {

    void configure(Registry<?> registry);
}

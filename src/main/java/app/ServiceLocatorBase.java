/*
 * Resolves services through providers: get returns null when no provider exists for the class, and
 * setOf returns the provider's set cast to the element type.
 */
package app;

import java.util.Set;

abstract class ServiceLocatorBase implements ServiceLocator
{
    @Override
    public <T> Set<T> setOf(final Class<T> clazz) {
        return (Set) this.setOfProvider(clazz).get();
    }
    
    @Override
    public <T> T get(final Class<T> c) {
        final InstanceProvider provider = this.getProvider(c);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }
}

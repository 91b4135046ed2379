/*
 * Single shared factory; create asks the container for DependencyComponent and ignores it, then
 * returns a new DefaultComponent.
 */
package o;

public final class DefaultFactory implements ComponentFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        container.get(DependencyComponent.class);
        return new DefaultComponent();
    }
}

/*
 * Builds a new InjectedComponent on every get() call by taking one value from each of five
 * providers. Nothing is cached here, so each provider's get() runs once per call, and any reuse of
 * instances depends on the providers themselves.
 */
package app;

public final class InjectedComponentFactory implements Injection.Factory<InjectedComponent> {
    /**
     * The fields are declared in a different order from the constructor. Two providers share the
     * VerticalComponent type, so swapping them would still compile.
     */
    private final DependencyProvider<VerticalComponent> secondaryVerticalProvider;
    private final DependencyProvider<ThresholdComponent> thresholdProvider;
    private final DependencyProvider<CompanionComponent> companionProvider;
    private final DependencyProvider<VerticalComponent> verticalProvider;
    private final DependencyProvider<StateDump.Writer> writerProvider;

    public InjectedComponentFactory(
            DependencyProvider<VerticalComponent> verticalProvider,
            DependencyProvider<VerticalComponent> secondaryVerticalProvider,
            DependencyProvider<ThresholdComponent> thresholdProvider,
            DependencyProvider<StateDump.Writer> writerProvider,
            DependencyProvider<CompanionComponent> companionProvider) {
        this.verticalProvider = verticalProvider;
        this.secondaryVerticalProvider = secondaryVerticalProvider;
        this.thresholdProvider = thresholdProvider;
        this.writerProvider = writerProvider;
        this.companionProvider = companionProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow constructor parameter order: vertical, secondary vertical,
        // threshold, writer, companion.
        return new InjectedComponent(
                this.verticalProvider.get(),
                this.secondaryVerticalProvider.get(),
                this.thresholdProvider.get(),
                this.writerProvider.get(),
                this.companionProvider.get());
    }
}

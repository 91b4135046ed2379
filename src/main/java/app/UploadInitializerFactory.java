/*
 * Builds a new UploadInitializer on each get call from four providers. The providers are stored in
 * the constructor but resolved only when get runs, so the scope of each provider decides whether
 * instances are shared between calls.
 */
package app;

import java.util.concurrent.Executor;

public final class UploadInitializerFactory implements Dependencies.Factory<UploadInitializer> {
    private final DependencyProvider<Executor> executorProvider;
    private final DependencyProvider<EventStorage> swipedProvider;
    private final DependencyProvider<UploadScheduler> overProvider;
    private final DependencyProvider<StoreLockGuard> extentProvider;

    public UploadInitializerFactory(DependencyProvider<Executor> executorProvider, DependencyProvider<EventStorage> swipedProvider, DependencyProvider<UploadScheduler> overProvider, DependencyProvider<StoreLockGuard> extentProvider) {
        this.executorProvider = executorProvider;
        this.swipedProvider = swipedProvider;
        this.overProvider = overProvider;
        this.extentProvider = extentProvider;
    }

    @Override
    public final UploadInitializer get() {
        // Argument order must match the UploadInitializer constructor: executor, event storage,
        // upload scheduler, then lock guard.
        return new UploadInitializer(this.executorProvider.get(), this.swipedProvider.get(), this.overProvider.get(), this.extentProvider.get());
    }
}

/*
 * Builds a new UploadComponents.EventUploader each time get is called, with one value from each of
 * seven providers. The constructor only stores the providers and resolves none of them. Each
 * dependency is therefore fetched when get runs, and the scope of each provider decides whether
 * uploaders share an instance.
 */
package app;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Field names are unrelated to the types they provide: for example, animationsProvider supplies
 * the BackendLookup and swipedProvider supplies the EventStorage.
 */
public final class EventUploaderFactory implements Dependencies.Factory<UploadComponents.EventUploader> {
    private final DependencyProvider<Context> contextProvider;
    private final DependencyProvider<BackendLookup> animationsProvider;
    private final DependencyProvider<EventStorage> swipedProvider;
    private final DependencyProvider<UploadScheduler> overProvider;
    private final DependencyProvider<Executor> executorProvider;
    private final DependencyProvider<StoreLockGuard> extentProvider;
    private final DependencyProvider<TimeSource> verticalProvider;

    public EventUploaderFactory(DependencyProvider<Context> contextProvider, DependencyProvider<BackendLookup> animationsProvider, DependencyProvider<EventStorage> swipedProvider, DependencyProvider<UploadScheduler> overProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<StoreLockGuard> extentProvider, DependencyProvider<TimeSource> verticalProvider) {
        this.contextProvider = contextProvider;
        this.animationsProvider = animationsProvider;
        this.swipedProvider = swipedProvider;
        this.overProvider = overProvider;
        this.executorProvider = executorProvider;
        this.extentProvider = extentProvider;
        this.verticalProvider = verticalProvider;
    }

    @Override
    public final UploadComponents.EventUploader get() {
        // The argument order must match the EventUploader constructor: context, backend lookup,
        // storage, scheduler, executor, lock guard, then time source.
        return new UploadComponents.EventUploader(this.contextProvider.get(), this.animationsProvider.get(), this.swipedProvider.get(), this.overProvider.get(), this.executorProvider.get(), this.extentProvider.get(), this.verticalProvider.get());
    }
}

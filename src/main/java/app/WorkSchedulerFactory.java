/*
 * Creates a WorkScheduler on demand from four providers. Each get call asks every provider for its
 * value, then picks the scheduler by API level. ModernScheduler is used from SDK 21 up and
 * Schedulers.Legacy below, and only Legacy uses the WorkInitializer.
 */
package app;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class WorkSchedulerFactory implements Injection.Factory<WorkScheduler> {
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<EventStore> swipedProvider;
    private final InstanceProvider<SchedulerConfig> configProvider;
    private final InstanceProvider<WorkInitializer> verticallyProvider;

    public WorkSchedulerFactory(InstanceProvider<Context> contextProvider,
                        InstanceProvider<EventStore> swipedProvider,
                        InstanceProvider<SchedulerConfig> configProvider,
                        InstanceProvider<WorkInitializer> verticallyProvider) {
        this.contextProvider = contextProvider;
        this.swipedProvider = swipedProvider;
        this.configProvider = configProvider;
        this.verticallyProvider = verticallyProvider;
    }

    @Override
    public final Object get() {
        // All four providers are read before the branch, so verticallyProvider is called even on
        // SDK 21 and above, where its value goes unused.
        Context context = contextProvider.get();
        EventStore eventStoreConfig = swipedProvider.get();
        SchedulerConfig schedulerConfig = configProvider.get();
        WorkInitializer workInitializer = verticallyProvider.get();

        // The check is against SDK_INT at run time, so SDK 21 builds a ModernScheduler and SDK 19
        // builds a Schedulers.Legacy.
        return (WorkScheduler) (
                Build.VERSION.SDK_INT >= 21
                        ? new ModernScheduler(context, eventStoreConfig, schedulerConfig)
                        : new Schedulers.Legacy(
                        context, eventStoreConfig, workInitializer, schedulerConfig
                )
        );
    }
}

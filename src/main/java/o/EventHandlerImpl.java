/*
 * Dispatches stored entries and groups to updaters looked up by key. processEvents asks the sink
 * for entries and then for groups, each through its own listener, and then calls finish. Each
 * enabled item whose key has an updater gets update(scope, this, item). An enabled group with no
 * updater has its children walked recursively. Registry builds a key-to-updater map, keeping the
 * first updater registered for each key.
 */
package o;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class EventHandlerImpl extends EventProcessor {
    private final boolean enabled;
    /**
     * Shared by processEvents listeners and getUpdater; a missing key means no updater handles it.
     */
    final Map<String, EventUpdater> updaters;

    EventHandlerImpl(boolean z, Map<String, EventUpdater> map) {
        this.enabled = false;
        this.updaters = map;
    }

    @Override // o.EventProcessor
    public final void processEvents(final EventScope scope, final EventSink sink) {
        // The sink gets -1 when this handler is not enabled, otherwise the scope's id.
        final int i;
        if (!this.enabled) {
            i = -1;
        } else {
            i = scope.getId();
        }
        final EventHandlerImpl self = this;
        sink.readEntries(i, new EventSink.Listener<StorageEntries.Entry>() { // from class: o.EventHandlerImpl.1
            @Override // o.EventSink.Listener
            public final void onEvents(List<StorageEntries.Entry> list) {
                for (StorageEntries.Entry event : list) {
                    // Disabled entries are skipped, and entries whose key has no updater are
                    // ignored without error.
                    if (event.isEnabled()) {
                        EventUpdater getter = self.updaters.get(event.getKey());
                        if (getter != null) {
                            getter.update(scope, self, event);
                        }
                    }
                }
            }
        });
        sink.readGroups(i, new EventSink.Listener<StorageEntries.Group>() { // from class: o.EventHandlerImpl.2
            @Override // o.EventSink.Listener
            public final void onEvents(List<StorageEntries.Group> list) {
                // onEvents calls itself on the children, so nested groups are walked to any depth
                // until a group with a keyed updater or an empty child list is reached.
                for (StorageEntries.Group event : list) {
                    if (event.isEnabled()) {
                        EventUpdater getter = self.updaters.get(event.getKey());
                        if (getter != null) {
                            getter.update(scope, self, event);
                        } else {
                            // No updater for this group: walk its children instead.
                            onEvents(event.getChildren());
                        }
                    }
                }
            }
        });
        // Called only after both read requests have been made.
        sink.finish();
    }

    @Override // o.EventProcessor
    public final EventUpdater getUpdater(String str) {
        // Returns null when no updater is registered for the key.
        return this.updaters.get(str);
    }

    static final class Registry {
        final Map<String, EventUpdater> map = new HashMap<>(2);
        boolean registered;

        // The first updater registered for a key wins.
        final void register(EventUpdater getter) {
            // One updater may own several keys. For example, registering A for x and y, then B for
            // y and z, maps x and y to A and z to B.
            for (String str : getter.getKeys()) {
                if (!this.map.containsKey(str)) {
                    this.map.put(str, getter);
                }
            }
        }
    }
}

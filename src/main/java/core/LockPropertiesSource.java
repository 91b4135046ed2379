/*
 * Caches one lock-properties result from a LockDataSource and hands it to listeners. The first
 * addListener before a result starts the single load, later calls queue behind it, and the
 * callback stores the result, clears the loading flag and notifies the queued listeners. The
 * fields are guarded by the instance's monitor.
 */
package core;

import com.prirero.android.lock.data.LockProperties;

import java.util.ArrayList;
import java.util.List;

import o.LockDataSource;
import o.LockDataSourceImpl;

/**
 * The app lock's properties, loaded once in the background (o.LockDataSourceImpl) and handed to every
 * listener: at once when they are loaded, else when the load ends.
 */
public final class LockPropertiesSource {

    public interface LockPropertiesListener {
        void onPropertiesLoaded(LockProperties properties);
    }

    private final LockDataSource dataSource;
    private final List<LockPropertiesListener> listeners = new ArrayList<>();
    private LockProperties currentProperties;
    private boolean loading;

    public LockPropertiesSource(LockDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public LockPropertiesSource() {
        this(new LockDataSourceImpl());
    }

    public synchronized LockProperties getCurrentProperties() {
        return currentProperties;
    }

    /**
     * Once a non-null result is cached, the listener runs at once on the caller's thread while the
     * monitor is held.
     */
    public synchronized void addListener(LockPropertiesListener listener) {
        if (currentProperties != null) {
            listener.onPropertiesLoaded(currentProperties);
            return;
        }
        listeners.add(listener);
        // The loading flag folds overlapping calls into one request. It is set before
        // loadLockProperties, so a source that answers synchronously re-enters the monitor and
        // still finds a consistent state.
        if (loading) return;
        loading = true;
        dataSource.loadLockProperties(new LockDataSource.Callback<LockProperties>() {
            @Override
            public void onResult(LockProperties result) {
                List<LockPropertiesListener> waiting;
                synchronized (LockPropertiesSource.this) {
                    // A null result clears loading but leaves the cache empty, so the next
                    // addListener starts a new load.
                    currentProperties = result;
                    loading = false;
                    waiting = new ArrayList<>(listeners);
                    listeners.clear();
                }
                // Listeners are copied and called outside the monitor, so one that calls
                // addListener again does not change the list being walked.
                for (LockPropertiesListener l : waiting) {
                    l.onPropertiesLoaded(result);
                }
            }
        });
    }
}

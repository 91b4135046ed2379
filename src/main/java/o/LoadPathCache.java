/*
 * Looks up cached LoadPath entries keyed by the triple of data, resource and transcode classes.
 * Lookups reuse one MultiClassKey parked in an atomic reference, and reads of the map are
 * serialized by locking the map object. EMPTY_PATH is a fixed path built from Object classes that
 * isEmptyPath recognizes.
 */
package o;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    /**
     * Shared sentinel that isEmptyPath compares against, built around a single DecodePath over
     * Object classes.
     */
    public static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new NoOpTranscoder(), null)), null);
    public final PathCacheMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new PathCacheMap();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference();

    /**
     * Returns whatever the map holds for the three classes; what a miss yields is decided by
     * PathCacheMap.get.
     */
    public final <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> cls, Class<TResource> cls2, Class<Transcode> cls3) {
        // the lookup key is reused between calls instead of being allocated each time
        MultiClassKey multiClassKey = this.keyRef.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey();
        }
        multiClassKey.dataClass = cls;
        multiClassKey.resourceClass = cls2;
        multiClassKey.transcodeClass = cls3;
        LoadPath loadPath;
        synchronized (this.cache) {
            loadPath = this.cache.get(multiClassKey);
        }
        // The key is handed back only after the lookup. A thread calling get in the meantime finds
        // the reference empty and builds its own key, so one key is never rewritten during another
        // thread's lookup.
        this.keyRef.set(multiClassKey);
        return loadPath;
    }

    public static boolean isEmptyPath(LoadPath<?, ?, ?> loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }
}

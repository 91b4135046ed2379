/*
 * Maps a CacheKey to the hex string of its SHA-256 digest and keeps results in a KeyValueCache.
 * Misses are hashed with DigestHolder instances borrowed from a pool and handed back afterwards.
 */
package o;

import java.security.MessageDigest;
import java.util.Objects;

public final class KeyDigestGenerator {
    private final KeyValueCache<CacheKey, String> cache = new KeyValueCache<>(1000L);
    private final CodecOutputFrame.Pool<KeyDigestGenerator.DigestHolder> digestPool = Pools.simplePool(10, new DigestHolderFactory());


    public final String digest(CacheKey key) {
        String result;

        // The cache lock covers only get and put, not hashing. Two threads missing the same key
        // can therefore both compute and both store a result.
        synchronized (this.cache) {
            result = this.cache.get(key);
        }
        if (result == null) {
            result = computeDigest(key);
        }
        // The put runs on cache hits as well as misses.
        synchronized (this.cache) {
            this.cache.put(key, result);
        }
        return result;
    }

    private String computeDigest(CacheKey key) {
        final CodecOutputFrame.Pool<KeyDigestGenerator.DigestHolder> pool;
        final KeyDigestGenerator.DigestHolder holder;
        pool = this.digestPool;
        // Fails with a NullPointerException if the pool yields no holder.
        holder = Objects.requireNonNull(pool.acquire(), "Argument must not be null");
        try {
            key.updateDigest(holder.digest);
            // digest() also resets the MessageDigest, so the holder goes back to the pool ready
            // for the next key.
            byte[] digest = holder.digest.digest();
            return HexEncoder.toHex(digest);
        } finally {
            // finally returns the holder even when updateDigest throws.
            pool.release(holder);
        }
    }


    static final class DigestHolder implements Pools.Poolable {

        private final Verifier verifier = new Verifier.Builder();
        final MessageDigest digest;

        DigestHolder(MessageDigest digest) {

            this.digest = digest;
        }

        @Override
        public final Verifier verifier() {
            return this.verifier;
        }
    }
}

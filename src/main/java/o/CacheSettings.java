/*
 * Defines a cache timeout of three minutes (180000 ms) and a cache holder with two object pools
 * and a 32-slot SolverVariable array.
 */
package o;

import androidx.constraintlayout.core.SolverVariable;

import java.util.concurrent.TimeUnit;

public final class CacheSettings {
    public static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(3);

    public static final class Cache {
        public LayerBlockPools.Pool<SolverVariable> solverVariables = new LayerBlockPools.SimplePool<>();
        public LayerBlockPools.Pool<GraphicsLayerInfo> graphicsLayerInfos = new LayerBlockPools.SimplePool<>();
        public SolverVariable[] solverVariableArray = new SolverVariable[32];
    }
}

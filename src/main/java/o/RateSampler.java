/*
 * Decides whether to keep a trace by hashing its trace id and comparing the hash with a threshold
 * derived from the sample rate. The same trace id always gets the same decision.
 */
package o;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class RateSampler implements Sampler {
    private static final BigInteger MULTIPLIER = new BigInteger("1111111111111111111");
    private static final BigDecimal MAX_TRACE_ID_DECIMAL = new BigDecimal(TraceIds.TRACE_ID_MAX);
    private static final BigInteger MODULUS = new BigInteger("2").pow(64);
    private final double sampleRate;
    private final BigInteger threshold;

    public RateSampler(double sampleRate) {
        this.sampleRate = sampleRate;
        // The threshold is the sample rate times TRACE_ID_MAX; for example, a rate of 0.25 keeps
        // hashes below a quarter of that maximum.
        this.threshold = new BigDecimal(sampleRate).multiply(MAX_TRACE_ID_DECIMAL).toBigInteger();
    }

    @Override
    public final boolean sample(PointerEvent pointerHandler) {
        // A rate of exactly 1 keeps every trace and a rate of exactly 0 keeps none, without
        // computing the hash.
        double rate = this.sampleRate;
        // Hash the trace id into [0, 2^64) and keep it when it falls below the rate threshold.
        return rate == 1.0d || (rate != 0.0d && pointerHandler.spanContext.traceId.multiply(MULTIPLIER).mod(MODULUS).compareTo(this.threshold) < 0);
    }

    @Override
    public final double getSampleRate() {
        return this.sampleRate;
    }
}

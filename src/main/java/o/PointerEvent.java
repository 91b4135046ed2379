/*
 * Implements a trace span that records when it starts, fixes its duration once when finished, and
 * passes tags, metrics, error flags and resource names through to its DefaultSpanContext. Start
 * and end times come from the owning PendingTrace's clock base plus elapsed System.nanoTime, with
 * wall-clock microseconds as a fallback when that start is not positive. A span whose trace id
 * equals the trace's own id registers a weak self-reference with the trace on construction and
 * reports back to it on finish or drop. getParentId also runs a reflective check over shared
 * static counters, using the private name-building helpers at the end of the class, before
 * returning the id.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.datadog.opentracing.PendingTrace;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves both the plain and the mutable span interfaces, so each setter returns this for chaining.
 */
public class PointerEvent implements TraceSpan, MutableTraceSpan {
    public static final byte[] keyBytes = {};
    public static final int keyShift = 129;
    private static byte[] nameBytes = {};
    public static final int nameOffset = 216;
    private static char cipherKey3 = '\u264c';
    private static char cipherKey1 = '\u7a54';
    private static char cipherKey2 = '\uda51';
    private static char cipherKey0 = '\u1a85';
    /**
     * Written at most once, inside the constructor's synchronized block; the two-argument
     * WeakReference constructor attaches the trace's reference queue so the trace can be told when
     * this span is collected.
     */
    public volatile WeakReference<PointerEvent> selfReference;
    /**
     * Zero means unfinished; finishWithDuration replaces it exactly once, and never with zero.
     */
    private AtomicLong durationNano;
    public final DefaultSpanContext spanContext;
    private final SpanLogHandler logHandler;
    /**
     * Wall-clock start in microseconds, used only when startTimeNano is not positive.
     */
    private final long startTimeMicro;
    /**
     * Start on the trace's clock: the trace's base time plus the nanoseconds elapsed since its
     * reference point.
     */
    private final long startTimeNano;

    @Override
    public final TraceSpan setTag(String key, String value) {
        return putTag(key, value);
    }

    @Override
    public final TraceSpan setMetric(String key, Number value) {
        // Numbers go through startTestPeriod, which stores them as Object tags rather than
        // strings.
        return startTestPeriod(key, value);
    }

    PointerEvent(long startTime, DefaultSpanContext spanContext, SpanLogHandler logHandler) {
        this.durationNano = new AtomicLong();
        this.spanContext = spanContext;
        this.logHandler = logHandler;
        this.startTimeMicro = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        long nanoTime = System.nanoTime();
        PendingTrace pendingTrace = this.spanContext.trace;
        // Math.max(0, ...) keeps a reading taken before the trace's reference point from moving
        // the start below the base; with base 1_000_000, reference 500 and nanoTime 800 the start
        // is 1_000_300.
        this.startTimeNano = pendingTrace.AudioAttributesImplApi26Parcelizer + Math.max(0, nanoTime - pendingTrace.IconCompatParcelizer_4);
        PendingTrace currentTrace = this.spanContext.trace;
        // Only spans belonging to the trace's own trace id are registered; others are still usable
        // but the trace never counts them.
        if (currentTrace.MediaBrowserCompat$ItemReceiver != null && this.spanContext != null && currentTrace.MediaBrowserCompat$ItemReceiver.equals(this.spanContext.traceId)) {
            // The weak reference offered here, against an expected null, is what getLocalRootSpan
            // later reads back from trace.read.
            ReferenceUpdater.compareAndSet(currentTrace.read, null, new WeakReference<>(this));
            // The lock and null check keep the span from being added to the trace's collection, or
            // counted, more than once.
            synchronized (this) {
                if (this.selfReference == null) {
                    this.selfReference = new WeakReference<>(this, currentTrace.RemoteActionCompatParcelizer);
                    currentTrace.AudioAttributesImplBaseParcelizer.add(this.selfReference);
                    currentTrace.AudioAttributesCompatParcelizer.incrementAndGet();
                }
            }
        }
    }

    private void finishWithDuration(long duration) {
        // compareAndSet from 0 makes finishing idempotent: a second finish or a late call loses
        // the race and does nothing. The max with 1 turns a measured 0 into 1 so the span still
        // reads as finished.
        if (this.durationNano.compareAndSet(0, Math.max(1L, duration))) {
            PendingTrace pendingTrace = this.spanContext.trace;
            if (this.durationNano.get() != 0 && pendingTrace.MediaBrowserCompat$ItemReceiver != null && this.spanContext != null && pendingTrace.MediaBrowserCompat$ItemReceiver.equals(this.spanContext.traceId)) {
                // The trace's write method is called only while its flag is unset; the span is
                // then always reported with true, while drop reports it with false.
                if (!pendingTrace.write.get()) {
                    pendingTrace.write(this);
                }
                pendingTrace.read(this, true);
            }
        }
    }

    @Override
    public final void finish() {
        // Uses the trace clock when the start was taken on it, so start and end share one clock.
        if (this.startTimeNano > 0) {
            PendingTrace pendingTrace = this.spanContext.trace;
            finishWithDuration(pendingTrace.AudioAttributesImplApi26Parcelizer + Math.max(0, System.nanoTime() - pendingTrace.IconCompatParcelizer_4) - this.startTimeNano);
            return;
        }
        // Wall-clock fallback at microsecond resolution: a start of 1_000_000 µs and a now of
        // 1_000_250 µs gives 250_000 ns.
        finishWithDuration(TimeUnit.MICROSECONDS.toNanos(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - this.startTimeMicro));
    }

    public final PointerEvent setErrorFlag(boolean error) {
        this.spanContext.errorFlag = error;
        return this;
    }

    @Override
    public final void drop() {
        // Dropping reports the span without setting a duration, so getDurationNano keeps returning
        // 0 afterwards.
        this.spanContext.trace.read(this, false);
    }

    public final PointerEvent putTag(String key, String value) {
        this.spanContext.setTag(key, value);
        return this;
    }

    private PointerEvent startTestPeriod(String key, Number value) {
        this.spanContext.setTag(key, (Object) value);
        return this;
    }

    public final DefaultSpanContext getSpanContext() {
        return this.spanContext;
    }

    /**
     * Builds a new map on each call; baggage goes in first, so a tag with the same key overwrites
     * the baggage value.
     */
    public final Map<String, String> getTags() {
        HashMap union = new HashMap();
        for (Map.Entry<String, String> entry : this.spanContext.baggageItems.entrySet()) {
            union.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Object> tagEntry : this.spanContext.getTags().entrySet()) {
            // String.valueOf turns a null tag value into the text "null" rather than dropping the
            // entry.
            union.put(tagEntry.getKey(), String.valueOf(tagEntry.getValue()));
        }
        return union;
    }

    public final Map<String, Number> getMetrics() {
        Map<String, Number> map = this.spanContext.metrics.get();
        // Falls back to the shared empty map when no metric has been stored yet.
        return map == null ? DefaultSpanContext.EMPTY_METRICS : map;
    }

    public final long getStartTime() {
        // The fallback converts wall-clock microseconds to nanoseconds, so the result is on one of
        // two different clocks depending on how the span started.
        return this.startTimeNano <= 0 ? TimeUnit.MICROSECONDS.toNanos(this.startTimeMicro) : this.startTimeNano;
    }

    public final long getDurationNano() {
        return this.durationNano.get();
    }

    public final String getServiceName() {
        return this.spanContext.serviceName;
    }

    public final BigInteger getTraceId() {
        return this.spanContext.traceId;
    }

    public final BigInteger getSpanId() {
        return this.spanContext.spanId;
    }

    // Runs a reflective integrity check before returning the parent id.
    public final BigInteger getParentId() {
        // Every throwable, including checked ones unwrapped from reflective calls, leaves through
        // sneakyThrow unchanged.
        try {
            Object[] counters;
            resolved: {
                refresh: {
                    try {
                        // The check first reads a long from a static field of a class resolved
                        // through ClassCache; a value of -1 sends control to the refresh path.
                        Class cacheClass = (Class) ClassCache.lookup((ViewConfiguration.getKeyRepeatDelay() >> 16) + 96,
                                (char) TextUtils.indexOf("", "", 0, 0), Color.alpha(0) + 18);
                        byte first = (byte) (keyBytes[14] - 1);
                        byte second = (byte) first;
                        long cachedValue = cacheClass.getField(decodeName(first, second, (byte) second)).getLong(null);
                        if (cachedValue == -1L) {
                            break refresh;
                        }
                        int classNameLength = (android.os.Process.myTid() >> 22) + 22;
                        char[] encryptedClassName = {};
                        Object[] decodedClassName = new Object[1];
                        decryptString(classNameLength, encryptedClassName, decodedClassName);
                        Class<?> targetClass = Class.forName((String) decodedClassName[0]);
                        int methodNameLength = 14 - android.os.Process.getGidForName("");
                        char[] encryptedMethodName = {};
                        Object[] decodedMethodName = new Object[1];
                        decryptString(methodNameLength, encryptedMethodName, decodedMethodName);
                        // The cached value is also refreshed when it plus 1853 is below the long
                        // returned by a reflectively resolved static method.
                        if (cachedValue + 1853L < ((Long) targetClass.getDeclaredMethod((String) decodedMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // When no refresh is needed, the counters array is read from a static field
                    // and the refresh block is skipped.
                    Class cacheClass = (Class) ClassCache.lookup(96 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            View.MeasureSpec.getMode(0) + 18);
                    byte first = (byte) keyBytes[14];
                    byte second = (byte) first;
                    counters = (Object[]) cacheClass.getField(decodeName(first, second, (byte) second)).get(null);
                    break resolved;
                }
                // The refresh path obtains a Context from a reflectively named static method and
                // prefers its application context; without one the parent id is returned with no
                // check.
                int nameLength = 26 - (ViewConfiguration.getTouchSlop() >> 8);
                char[] encrypted = {};
                Object[] decoded = new Object[1];
                decryptString(nameLength, encrypted, decoded);
                Class<?> targetClass = Class.forName((String) decoded[0]);
                int methodNameLength = Color.rgb(0, 0, 0) + 16777234;
                char[] encryptedMethod = {};
                Object[] decodedMethod = new Object[1];
                decryptString(methodNameLength, encryptedMethod, decodedMethod);
                Context context = (Context) targetClass.getMethod((String) decodedMethod[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return this.spanContext.parentId;
                }
                int checkValue;
                // Computes an int from this span through a reflectively loaded helper; the catch
                // rethrows the cause of a wrapped invocation failure so the real error surfaces.
                try {
                    Object[] args = {this};
                    byte first = (byte) -nameBytes[5];
                    byte second = (byte) first;
                    Object[] helperClassName = new Object[1];
                    decodeClassName(first, second, (byte) (second - 1), helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte third = (byte) (nameBytes[5] + 1);
                    byte fourth = (byte) third;
                    Object[] helperMethodName = new Object[1];
                    decodeClassName(third, fourth, (byte) fourth, helperMethodName);
                    checkValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Passes the context and the int to another helper, which returns the new counters
                // array used below.
                try {
                    Object[] args = new Object[2];
                    args[1] = checkValue;
                    args[0] = context;
                    int lookupId = 96 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class helperClass = (Class) ClassCache.lookup(lookupId,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17);
                    byte first = (byte) (keyBytes[14] - 1);
                    byte second = (byte) first;
                    counters = (Object[]) helperClass.getMethod(decodeName(first, second, (byte) second), Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class storeClass = (Class) ClassCache.lookup((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) + 95, (char) TextUtils.getOffsetBefore("", 0),
                        17 - (byte) KeyEvent.getModifierMetaStateMask());
                byte storeKey = (byte) keyBytes[14];
                byte storeKeyCopy = (byte) storeKey;
                // Stores the new counters back into the shared static field, so the next call can
                // read them without refreshing.
                storeClass.getField(decodeName(storeKey, storeKeyCopy, (byte) storeKeyCopy)).set(null, counters);
                long refreshedValue;
                // Reads a fresh long and stores it as the new cached value, which the comparison
                // with 1853 above checks on the next call.
                try {
                    int sourceNameLength = 22 - TextUtils.indexOf("", "", 0, 0);
                    char[] sourceEncrypted = {};
                    Object[] sourceName = new Object[1];
                    decryptString(sourceNameLength, sourceEncrypted, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    float length = PointF.length(0.0F, 0.0F);
                    int sourceMethodLength = 15 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    char[] sourceMethodEncrypted = {};
                    Object[] sourceMethod = new Object[1];
                    decryptString(sourceMethodLength, sourceMethodEncrypted, sourceMethod);
                    refreshedValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = refreshedValue;
                Class valueClass = (Class) ClassCache.lookup((android.os.Process.getThreadPriority(0) + 20 >> 6) + 96,
                        (char) Color.red(0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18);
                byte valueKey = (byte) (keyBytes[14] - 1);
                byte valueKeyCopy = (byte) valueKey;
                valueClass.getField(decodeName(valueKey, valueKeyCopy, (byte) valueKeyCopy)).set(null, boxedValue);
            }
            // Slot 1 holds the recorded count and slot 0 the current one, each as the first
            // element of an int array.
            int recorded = ((int[]) counters[1])[0];
            int current = ((int[]) counters[0])[0];
            if (current != recorded) {
                // On a mismatch the report is built with both values and 512. The following lines
                // always throw: with current 3 the element probe[2] is set, then probe[3*2%2-1] is
                // probe[-1], since current*(current-1) is always even; a current of 0 fails one
                // line earlier.
                new IntegrityReport(current, recorded, 512);
                int[] probe = new int[current];
                int lastIndex = current - 1;
                probe[lastIndex] = 1;
                Toast.makeText(null, probe[current * lastIndex % 2 - 1], 1).show();
            }
            return this.spanContext.parentId;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final String getResourceName() {
        // An empty resource name counts as unset, so the operation name is returned instead.
        return (this.spanContext.resourceName != null && !this.spanContext.resourceName.isEmpty()) ? this.spanContext.resourceName : this.spanContext.operationName;
    }

    public final String getOperationName() {
        return this.spanContext.operationName;
    }

    public final Boolean getError() {
        return this.spanContext.errorFlag;
    }

    @Override
    public String toString() {
        // The AtomicLong prints its current value, which is 0 for an unfinished span.
        return this.spanContext.toString() + ", duration_ns=" + this.durationNano;
    }

    @Override
    public final TraceSpanContext context() {
        return this.spanContext;
    }

    public final MutableTraceSpan getLocalRootSpan() {
        // Returns null when no root was registered or when the registered root has been collected.
        WeakReference weakReference = (WeakReference) this.spanContext.trace.read.get();
        if (weakReference == null) {
            return null;
        }
        return (PointerEvent) weakReference.get();
    }

    @Override
    public final TraceSpan log(Map map) {
        this.logHandler.log(map, this);
        return this;
    }

    @Override
    public final MutableTraceSpan setError(boolean error) {
        this.spanContext.errorFlag = error;
        return this;
    }

    @Override
    public final MutableTraceSpan setResourceName(String resourceName) {
        this.spanContext.resourceName = resourceName;
        return this;
    }

    // Decrypts an obfuscated string with a 16-round TEA-like cipher.
    private static void decryptString(int length, char[] encrypted, Object[] out) {
        // Works on two chars at a time, so the encrypted array must have an even length; each pair
        // is undone with 16 rounds of subtraction, the mixing sum dropping by 40503 per round.
        CipherCursor cursor = new CipherCursor();
        char[] result = new char[encrypted.length];
        cursor.index = 0;
        char[] pair = new char[2];
        while (cursor.index < encrypted.length) {
            pair[0] = encrypted[cursor.index];
            pair[1] = encrypted[cursor.index + 1];
            int sum = 58224;
            int round = 0;
            while (round < 16) {
                // Each key char is XORed with the same long mask and narrowed back to char before
                // it is mixed with the shifted half.
                pair[1] = (char) (pair[1] - (((pair[0] + sum) ^ (((char) (int) (cipherKey0 ^ 0x8e061bb77d6408b4L)) + (pair[0] << 4))) ^ (((char) (int) (cipherKey1 ^ 0x8e061bb77d6408b4L)) + (pair[0] >>> 5))));
                pair[0] = (char) (pair[0] - (((pair[1] + sum) ^ (((char) (int) (cipherKey2 ^ 0x8e061bb77d6408b4L)) + (pair[1] << 4))) ^ (((char) (int) (cipherKey3 ^ 0x8e061bb77d6408b4L)) + (pair[1] >>> 5))));
                round++;
                sum -= 40503;
            }
            result[cursor.index] = pair[0];
            result[cursor.index + 1] = pair[1];
            cursor.index += 2;
        }
        // Only the first length chars are kept, which drops any padding the pair layout added.
        out[0] = new String(result, 0, length);
    }

    // Builds an obfuscated name from running differences over keyBytes.
    private static String decodeName(int lengthSeed, int valueSeed, int indexSeed) {
        // The three seeds set where the key is read from, the first byte's value and the output
        // length; seeds of 1, 1 and 1 give key index 3, first value 82 and length 28.
        int keyIndex = 30 - indexSeed * 27;
        byte[] key = keyBytes;
        int value = valueSeed * 9 + 73;
        int length = lengthSeed * 8 + 20;
        byte[] out = new byte[length];
        int position;
        if (key == null) {
            position = 0;
            value = -length + keyIndex;
        } else {
            position = 0;
        }
        // Each step writes the current value and then subtracts the next key byte, so length bytes
        // are written and length - 1 key bytes read.
        while (true) {
            int next = position + 1;
            keyIndex++;
            out[position] = (byte) value;
            if (next == length) {
                // The high-byte String constructor with 0 maps each byte to a char from 0 to 255.
                return new String(out, 0);
            }
            byte delta = key[keyIndex];
            position = next;
            value = -delta + value;
        }
    }

    // Builds an obfuscated name from running sums over nameBytes.
    private static void decodeClassName(int valueSeed, int indexSeed, short lengthSeed, Object[] out) {
        byte[] key = nameBytes;
        // Same scheme as decodeName, except each step adds the key byte plus 2; a lengthSeed of 2
        // gives a length of 10.
        int value = valueSeed + 105;
        int keyIndex = indexSeed * 15 + 4;
        int length = 16 - lengthSeed * 3;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int position;
        if (key == null) {
            value = lastIndex + value + 2;
            keyIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            // The loop ends right after writing the last index, so the key is read length - 1
            // times.
            if (position == lastIndex) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + key[keyIndex] + 2;
            keyIndex++;
            position = next;
        }
    }

    /**
     * The cast to the type parameter is erased, so a checked throwable is rethrown without a
     * throws clause; the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

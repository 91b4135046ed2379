/*
 * Chains an asynchronous transform after an input future. run() reads the input's value, applies
 * the function and forwards the resulting future's value, failure or cancellation to this future's
 * completer. get() blocks on the input, then on a latch that run() releases in its finally block,
 * then on the result future, before reading the completed value from the superclass. cancel()
 * stores its interrupt flag in a one-slot queue, which run() drains when it finds cancellation
 * after the transform has produced its future. cancel() also cancels the input and result futures.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class ChainedFuture<I, O> extends CompleterFuture<O> implements Runnable {
    public static final int CODE = 175;
    /**
     * Source table for decode; entry 15 also supplies the seed and key bytes at every call site.
     */
    private static byte[] encoded = {125, 90, -22, 65, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
    /**
     * Volatile because run() and the completion listener write it while get() and cancel() read it
     * on other threads; it is null before the transform runs and again after the result completes.
     */
    volatile ObservableFuture<? extends O> resultFuture;
    private AsyncTransform<? super I, ? extends O> function;
    private ObservableFuture<? extends I> inputFuture;
    /**
     * Capacity 1: it holds the mayInterruptIfRunning flag from the one successful cancel, which
     * run() takes if the transform has already created its future.
     */
    private final BlockingQueue<Boolean> interruptQueue = new LinkedBlockingQueue<>(1);
    /**
     * Counted down once, in run()'s finally block, so waiting on it means run() has either
     * published resultFuture or ended.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    ChainedFuture(AsyncTransform<? super I, ? extends O> asyncFunction, ObservableFuture<? extends I> input) {
        this.function = asyncFunction;
        this.inputFuture = input;
    }

    @Override
    public final O get() throws InterruptedException, ExecutionException {
        // Once this future is done, waiting is skipped and the stored outcome is read directly.
        if (!isDone()) {
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                // Used only to block; an ExecutionException or CancellationException from the
                // input is thrown from this call as it is.
                input.get();
            }
            // Still waits when inputFuture is null, because run() clears that field after
            // consuming it.
            this.latch.await();
            ObservableFuture<? extends O> result = this.resultFuture;
            if (result != null) {
                // The result's value is not used here; super.get() returns the value the listener
                // delivered through the completer.
                result.get();
            }
        }
        return super.get();
    }

    @Override
    public final O get(long timeout, TimeUnit unit) throws TimeoutException, ExecutionException, InterruptedException {
        long remaining = timeout;
        TimeUnit remainingUnit = unit;
        if (!isDone()) {
            // The budget is normalised to nanoseconds so elapsed time can be subtracted: 2 SECONDS
            // becomes 2,000,000,000 ns, and an input wait of 500,000,000 ns leaves 1,500,000,000.
            if (remainingUnit != TimeUnit.NANOSECONDS) {
                remaining = TimeUnit.NANOSECONDS.convert(remaining, remainingUnit);
                remainingUnit = TimeUnit.NANOSECONDS;
            }
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                long inputStart = System.nanoTime();
                input.get(remaining, remainingUnit);
                // Math.max keeps a negative elapsed reading from enlarging the remaining budget.
                remaining -= Math.max(0L, System.nanoTime() - inputStart);
            }
            long latchStart = System.nanoTime();
            // Only the latch wait raises TimeoutException here; the input and result waits raise
            // their own.
            if (!this.latch.await(remaining, remainingUnit)) {
                throw new TimeoutException();
            }
            remaining -= Math.max(0L, System.nanoTime() - latchStart);
            ObservableFuture<? extends O> result = this.resultFuture;
            if (result != null) {
                result.get(remaining, remainingUnit);
            }
        }
        // The remaining budget may have reached zero by this point, and super.get runs with
        // whatever is left.
        return super.get(remaining, remainingUnit);
    }

    @Override
    public final boolean cancel(boolean z) {
        try {
            // Only the call that actually cancels records the flag and propagates; every later
            // call returns false.
            if (super.cancel(z)) {
                BlockingQueue<Boolean> outstandingInterruptedAttempts = this.interruptQueue;
                Boolean valueOf = z;
                boolean interrupted = false;
                // If this thread is interrupted while put waits, the put is retried and the
                // interrupt is remembered, then re-asserted afterwards so it is not lost.
                while (true) {
                    try {
                        outstandingInterruptedAttempts.put(valueOf);
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable e) {
                        // The pending interrupt is restored before any other failure from put is
                        // rethrown.
                        if (interrupted) {
                            // Interrupts the thread returned by a decoded static method.
                            Thread thread;
                            try {
                                byte classSeed = (byte) -encoded[15];
                                byte classKey = classSeed;
                                Object[] className = new Object[1];
                                decode(classSeed, classKey, (byte) (classKey - 1), className);
                                Class<?> type = Class.forName((String) className[0]);
                                byte methodSeed = (byte) (encoded[15] + 1);
                                byte methodOffset = (byte) -encoded[15];
                                Object[] methodName = new Object[1];
                                decode(methodSeed, methodSeed, methodOffset, methodName);
                                thread = (Thread) type.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                            } catch (Throwable reflectionError) {
                                // A reflective invoke wraps the target's exception, so the cause
                                // is thrown in place of the wrapper when there is one.
                                Throwable cause = reflectionError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw reflectionError;
                            }
                            thread.interrupt();
                        }
                        throw e;
                    }
                    if (interrupted) {
                        // Interrupts the thread returned by a decoded static method.
                        Thread thread;
                        try {
                            byte classSeed = (byte) -encoded[15];
                            byte classKey = classSeed;
                            Object[] className = new Object[1];
                            decode(classSeed, classKey, (byte) (classKey - 1), className);
                            Class<?> type = Class.forName((String) className[0]);
                            byte methodSeed = (byte) (encoded[15] + 1);
                            byte methodOffset = (byte) -encoded[15];
                            Object[] methodName = new Object[1];
                            decode(methodSeed, methodSeed, methodOffset, methodName);
                            thread = (Thread) type.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        thread.interrupt();
                    }
                    // Both neighbours are cancelled with the same flag; either may already be null
                    // if run() has cleared it.
                    Future<?> input = this.inputFuture;
                    if (input != null) {
                        input.cancel(z);
                    }
                    Future<?> result = this.resultFuture;
                    if (result != null) {
                        result.cancel(z);
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            // Checked throwables from the interrupt handling leave unchanged through the unchecked
            // rethrow.
            throw rethrow(t);
        }
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                // A cancelled input cancels this future without interrupting, and a failed input
                // fails it with the unwrapped cause; on both early returns the finally block still
                // releases the latch.
                input = FutureResults.getDone(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                setException(e.getCause());
                return;
            }
            final ObservableFuture<? extends O> applyTransform = this.function.apply((I) input);
            // Published before the cancellation check so that a concurrent cancel() can find and
            // cancel it.
            this.resultFuture = applyTransform;
            if (isCancelled()) {
                // If cancel() won in the meantime, the new future is cancelled with the flag
                // cancel() queued; takeUninterruptibly blocks until that flag is there.
                applyTransform.cancel(takeUninterruptibly(this.interruptQueue).booleanValue());
                this.resultFuture = null;
            } else {
                // The listener completes this future through the completer with the transform's
                // value or unwrapped cause; if the completer is null, the outcome is dropped.
                applyTransform.addListener(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            CompleterFuture self = ChainedFuture.this;
                            Object value = FutureResults.getDone(applyTransform);
                            CallbackToFutureAdapter.AudioAttributesCompatParcelizer completer = self.completer;
                            if (completer != null) {
                                completer.IconCompatParcelizer(value);
                            }
                        } catch (CancellationException unused) {
                            // A cancelled result cancels this future without interrupting.
                            ChainedFuture.this.cancel(false);
                        } catch (ExecutionException e) {
                            CompleterFuture self = ChainedFuture.this;
                            Throwable cause = e.getCause();
                            CallbackToFutureAdapter.AudioAttributesCompatParcelizer completer = self.completer;
                            if (completer != null) {
                                completer.AudioAttributesCompatParcelizer(cause);
                            }
                        } finally {
                            // Cleared on every outcome so the finished result future is no longer
                            // referenced.
                            ChainedFuture.this.resultFuture = null;
                        }
                    }
                }, CallbackExecutors.get());
            }
        } catch (UndeclaredThrowableException e) {
            // The wrapper is removed so that its cause becomes this future's failure.
            setException(e.getCause());
        } catch (Exception e2) {
            setException(e2);
        } catch (Error e3) {
            // Errors are also stored as the failure instead of propagating out of run().
            setException(e3);
        } finally {
            // Runs on every path, including the early returns, so get() callers waiting on the
            // latch are always released and the function and input are no longer referenced.
            this.function = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    /**
     * Blocks until a value arrives, retrying when interrupted and re-asserting the interrupt after
     * the take, matching the put loop in cancel().
     */
    private static <E> E takeUninterruptibly(BlockingQueue<E> blockingQueue) {
        try {
            boolean interrupted = false;
            while (true) {
                E take;
                try {
                    take = blockingQueue.take();
                } catch (InterruptedException unused) {
                    interrupted = true;
                    continue;
                } catch (Throwable th) {
                    if (interrupted) {
                        // Interrupts the thread returned by a decoded static method.
                        Thread thread;
                        try {
                            byte classSeed = (byte) -encoded[15];
                            byte classKey = classSeed;
                            Object[] className = new Object[1];
                            decode(classSeed, classKey, (byte) (classKey - 1), className);
                            Class<?> type = Class.forName((String) className[0]);
                            byte methodSeed = (byte) (encoded[15] + 1);
                            byte methodOffset = (byte) -encoded[15];
                            Object[] methodName = new Object[1];
                            decode(methodSeed, methodSeed, methodOffset, methodName);
                            thread = (Thread) type.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        thread.interrupt();
                    }
                    throw th;
                }
                if (interrupted) {
                    // Interrupts the thread returned by a decoded static method.
                    Thread thread;
                    try {
                        byte classSeed = (byte) -encoded[15];
                        byte classKey = classSeed;
                        Object[] className = new Object[1];
                        decode(classSeed, classKey, (byte) (classKey - 1), className);
                        Class<?> type = Class.forName((String) className[0]);
                        byte methodSeed = (byte) (encoded[15] + 1);
                        byte methodOffset = (byte) -encoded[15];
                        Object[] methodName = new Object[1];
                        decode(methodSeed, methodSeed, methodOffset, methodName);
                        thread = (Thread) type.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    thread.interrupt();
                }
                return take;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes a string from the encoded table into out[0].
    private static void decode(int seed, short sizeKey, short offsetKey, Object[] out) {
        // Length and start index come from the keys: sizeKey 2 gives 2*3+13 = 19 bytes, and
        // offsetKey 1 gives a start index of 15-12 = 3.
        int size = sizeKey * 3 + 13;
        int index = 15 - offsetKey * 12;
        byte[] table = encoded;
        int value = seed * 7 + 99;
        byte[] chars = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            value = value - index + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each byte is the previous value minus the next table entry plus 2, so the table
            // stores differences between successive characters.
            chars[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to a char holding its low 8 bits.
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value = value - table[index] + 2;
            pos = next;
        }
    }

    /**
     * The generic cast lets callers throw any Throwable without declaring it, and the
     * RuntimeException return type lets them write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

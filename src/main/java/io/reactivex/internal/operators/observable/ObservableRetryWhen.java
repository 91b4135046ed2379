/*
 * Implements retry-on-error: each upstream error is pushed into a serialized subject, and a
 * caller-supplied handler turns that subject into a signal source whose items trigger a fresh
 * subscription to the upstream. subscribeActual builds the subject and applies the handler. It
 * then gives RepeatWhenObserver to the downstream, subscribes the inner observer to the handler's
 * source, and starts the first upstream subscription. The outer observer and its inner observer
 * share the upstream reference, the errors holder and the outer AtomicInteger, which lets only one
 * terminal event reach the downstream. Before accepting its subscription, the inner observer runs
 * a reflective check that reads or rebuilds shared state and throws when two stored values differ.
 */
package io.reactivex.internal.operators.observable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import o.AbstractUpstreamObservable;
import o.CipherState;
import o.ClassResolver;
import o.Disposable;
import o.EmitHelper;
import o.Function;
import o.ObjectHelper;
import o.ObservableSource;
import o.Observer;
import o.Subject;

public final class ObservableRetryWhen<T> extends AbstractUpstreamObservable<T, T> {
    /**
     * Applied once per subscription to the error subject; the source it returns decides when to
     * resubscribe and when to stop.
     */
    private Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler;

    public ObservableRetryWhen(ObservableSource<T> source, Function<? super Observable<Throwable>, ? extends ObservableSource<?>> function) {
        super(source);
        this.handler = function;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Serialization keeps onNext calls into the subject from overlapping when upstream errors
        // arrive from different threads.
        Subject<Throwable> subject = PublishSubject.<Throwable>create().toSerialized();
        ObservableSource observableSource;
        try {
            // If the handler throws or returns null, the downstream gets an empty disposable and
            // the error, and the upstream is never subscribed.
            observableSource = (ObservableSource) ObjectHelper.requireNonNull(((Function) this.handler).apply(subject), "The handler returned a null ObservableSource");
        } catch (Throwable th) {
            EmitHelper.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        // The outer observer and its inner observer are created together here, so they share state
        // for the life of this subscription.
        RepeatWhenObserver repeatWhenObserver = new RepeatWhenObserver<>(observer, subject, source);
        // The downstream receives its disposable before the inner subscription, so disposing
        // during the handler's subscribe already reaches both upstream and inner.
        observer.onSubscribe(repeatWhenObserver);
        // The inner observer subscribes to the handler's source before the first upstream
        // subscription, so the chain built on the subject is listening before any error is pushed
        // into it.
        observableSource.subscribe(repeatWhenObserver.inner);
        // Starts the first upstream subscription; every later one is driven by items from the
        // handler's source.
        repeatWhenObserver.subscribeNext();
    }

    /**
     * The AtomicInteger this class extends acts as a terminal gate: the first getAndIncrement that
     * returns 0 wins, so the downstream sees at most one onError or onComplete from onComplete
     * here and from the inner observer.
     */
    static final class RepeatWhenObserver<T> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = 802743776666017014L;
        /**
         * True while an upstream subscription is active. It is cleared on error so the next
         * subscribeNext may subscribe again. Volatile because the handler's source may call back
         * on another thread.
         */
        private volatile boolean subscribed;
        final Observer<? super T> downstream;
        private Subject<Throwable> errorSignal;
        private ObservableSource<T> source;
        /**
         * Separate from the terminal gate; it only counts pending resubscription requests for
         * subscribeNext.
         */
        private AtomicInteger wip;
        /**
         * Collects errors so that a completion path can emit an error in place of onComplete.
         */
        final AtomicThrowable errors;
        final RepeatWhenObserver<T>.InnerRepeatObserver inner;
        /**
         * Holds the current upstream subscription; isDisposed and dispose work only through this
         * slot and inner.
         */
        final AtomicReference<Disposable> upstream;

        RepeatWhenObserver(Observer<? super T> observer, Subject<Throwable> subject, ObservableSource<T> observableSource) {
            this.downstream = observer;
            this.errorSignal = subject;
            this.source = observableSource;
            this.wip = new AtomicInteger();
            this.errors = new AtomicThrowable();
            this.inner = new InnerRepeatObserver();
            this.upstream = new AtomicReference<>();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            DisposableHelper.RemoteActionCompatParcelizer(this.upstream, disposable);
        }

        @Override
        public final void onNext(T t) {
            // Items go straight to the downstream through a helper that is given this gate and the
            // errors holder, the same pair the terminal paths use.
            EmitHelper.onNext(this.downstream, t, this, this.errors);
        }

        @Override
        public final void onError(Throwable th) {
            // The upstream slot is reset and the flag cleared before the subject is signaled. The
            // handler may call subscribeNext synchronously from that onNext, and only a cleared
            // flag lets it subscribe again.
            DisposableHelper.RemoteActionCompatParcelizer(this.upstream, null);
            this.subscribed = false;
            this.errorSignal.onNext(th);
        }

        @Override
        public final void onComplete() {
            // Upstream completion stops the handler's source first, so it cannot trigger a
            // resubscription after the downstream has terminated.
            DisposableHelper.dispose(this.inner);
            Observer observer = this.downstream;
            AtomicThrowable atomicThrowable = this.errors;
            // Only the first terminal call passes the gate. A collected error takes priority, so
            // the downstream gets onError in place of onComplete.
            if (getAndIncrement() == 0) {
                Throwable error = ExceptionHelper.terminate(atomicThrowable);
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
            }
        }

        @Override
        public final boolean isDisposed() {
            // Disposal state is taken from the upstream slot only. While it is between
            // subscriptions after an error, the slot is not disposed and resubscription can
            // proceed.
            return DisposableHelper.isDisposed(this.upstream.get());
        }

        @Override
        public final void dispose() {
            // Both the current upstream and the handler's source are cancelled, ending retries and
            // item delivery together.
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this.inner);
        }

        /**
         * Trampolines resubscription. Only the caller that raises wip from 0 loops, and later
         * callers just increment it. For example, if the upstream errors synchronously inside
         * subscribe, the handler's item raises wip to 2 and returns. The loop then decrements to 1
         * and subscribes again, with no recursion.
         */
        final void subscribeNext() {
            if (this.wip.getAndIncrement() == 0) {
                do {
                    // On disposal the loop returns without decrementing, so wip stays above zero
                    // and any later subscribeNext call does nothing.
                    if (!isDisposed()) {
                        // A handler item that arrives while a subscription is still active does
                        // not start a second, overlapping one.
                        if (!this.subscribed) {
                            this.subscribed = true;
                            this.source.subscribe(this);
                        }
                    } else {
                        return;
                    }
                } while (this.wip.decrementAndGet() != 0);
            }
        }

        /**
         * Listens to the handler's source and keeps that subscription's disposable as its own
         * AtomicReference value, which is what the outer dispose and onComplete cancel.
         */
        final class InnerRepeatObserver extends AtomicReference<Disposable> implements Observer<Object> {
            private static final long serialVersionUID = 3254781284376480842L;
            /**
             * Static byte tables and numbers read by onSubscribe and by the decoding helpers
             * below, which supply the reflected class, method and field names.
             */
            public static final byte[] keyBytesA = {};
            public static final int keyOffsetA;
            public static final byte[] keyBytesB;
            public static final int keyOffsetB;
            private static byte[] keyBytesC;
            public static final int keyOffsetC;
            private static char keyChar;
            private static long keyLong;
            private static int keyInt;
            /**
             * The enclosing observer, captured once so that the callbacks can reach its counters,
             * slots and downstream.
             */
            private RepeatWhenObserver parent = RepeatWhenObserver.this;

            static {
                keyOffsetA = 77;
                keyBytesB = new byte[]{};
                keyOffsetB = 136;
                keyBytesC = new byte[]{};
                keyOffsetC = 87;
                keyChar = '\u4212';
                keyLong = 1665293076745092260L;
                keyInt = -296813404;
            }

            InnerRepeatObserver() {
            }

            // Integrity check: uses a cached state or rebuilds it via reflection, and fails when its two values differ.
            @Override
            public final void onSubscribe(Disposable disposable) {
                // Every step runs inside one try, so any throwable, checked ones included, leaves
                // through rethrow unchanged.
                try {
                    Object[] state;
                    // Leaving the cached block through break takes the rebuild path below it.
                    // Leaving the resolved block means the state was loaded from the holder field
                    // and only the comparison remains.
                    resolved: {
                        cached: {
                            try {
                                int classKey = Color.alpha(0) + 114;
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                // Resolves a holder class from numeric arguments computed with
                                // platform calls.
                                Class holderClass = (Class) ClassResolver.resolve(classKey,
                                        (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        23 - android.os.Process.getGidForName(""));
                                byte fieldSeed = (byte) -keyBytesB[17];
                                // A stored stamp of -1 means no state has been cached yet, so the
                                // rebuild path is taken.
                                long stamp = holderClass.getField(decryptNameB(fieldSeed, (byte) (fieldSeed - 1), (byte) keyBytesB[9])).getLong(null);
                                if (stamp == -1L) {
                                    break cached;
                                }
                                // The cached state is reused only while the current value is at
                                // most stamp + 1953. For example, with a stamp of 10000 the limit
                                // is 11953: a current value of 11000 reuses the cache, while 12000
                                // forces a rebuild.
                                long limit = stamp + 1953L;
                                int typeKey = View.resolveSize(0, 0);
                                char[] typeText = {};
                                char typeSeed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                char[] typeKeyChars = {};
                                char[] typeSaltChars = {};
                                Object[] typeName = new Object[1];
                                decodeChars(typeKey, typeText, typeSeed, typeKeyChars, typeSaltChars, typeName);
                                Class<?> valueClass = Class.forName((String) typeName[0]);
                                int methodKey = -1308219789 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                char[] methodText = {};
                                char methodSeed = (char) (59172 - TextUtils.indexOf("", ""));
                                char[] methodKeyChars = {};
                                char[] methodSaltChars = {};
                                Object[] methodName = new Object[1];
                                decodeChars(methodKey, methodText, methodSeed, methodKeyChars, methodSaltChars, methodName);
                                if (limit < ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break cached;
                                }
                            } catch (Exception e) {
                                // Any reflection failure in the cached lookup becomes a bare
                                // RuntimeException with no cause attached.
                                throw new RuntimeException();
                            }
                            float complexValue = TypedValue.complexToFloat(0);
                            Class holderClass = (Class) ClassResolver.resolve(114
                                    - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.green(0) + 24);
                            byte[] nameKey = keyBytesB;
                            // Cached path: the state array is read from a static field of the
                            // resolved holder.
                            state = (Object[]) holderClass.getField(decryptNameB((byte) (nameKey[17] + 1), (byte) -nameKey[17], (byte) nameKey[17]))
                                    .get(null);
                            break resolved;
                        }
                        int providerKey = Color.red(0);
                        char[] providerText = {};
                        char providerSeed = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40877);
                        char[] providerKeyChars = {};
                        char[] providerSaltChars = {};
                        Object[] providerName = new Object[1];
                        decodeChars(providerKey, providerText, providerSeed, providerKeyChars, providerSaltChars, providerName);
                        Class<?> providerClass = Class.forName((String) providerName[0]);
                        int getterKey = -1 - ExpandableListView.getPackedPositionChild(0L);
                        char[] getterText = {};
                        char getterSeed = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 37049);
                        char[] getterKeyChars = {};
                        char[] getterSaltChars = {};
                        Object[] getterName = new Object[1];
                        decodeChars(getterKey, getterText, getterSeed, getterKeyChars, getterSaltChars, getterName);
                        // A Context is obtained from a reflectively named static no-argument
                        // method, and its application context is used.
                        Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // With no context available, the check is skipped and the subscription is
                        // accepted by the same call that ends the passing path.
                        if (context == null) {
                            DisposableHelper.read(this, disposable);
                            return;
                        }
                        int intValue;
                        try {
                            Object[] args = {this};
                            byte first = (byte) keyBytesC[25];
                            byte second = (byte) -keyBytesC[32];
                            byte third = (byte) keyBytesC[9];
                            Object[] helperName = new Object[1];
                            decodeBytes(first, second, third, helperName);
                            Class<?> helperClass = Class.forName((String) helperName[0]);
                            byte methodSeed = (byte) -keyBytesC[31];
                            byte methodLength = (byte) keyBytesC[9];
                            Object[] helperMethod = new Object[1];
                            decodeBytes(methodSeed, (byte) (methodSeed & 0x38), methodLength, helperMethod);
                            // Computes an int from a helper class that is given this observer as
                            // its only argument.
                            intValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            // Reflective calls wrap thrown exceptions. Rethrowing the cause, when
                            // there is one, surfaces the original failure.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            Object[] args = new Object[3];
                            args[2] = 4;
                            args[1] = intValue;
                            args[0] = context;
                            Class<?> builderClass = Class.forName(decryptNameA((byte) keyBytesA[47], (byte) keyBytesA[4], (byte) keyBytesA[47]));
                            String builderMethod = decryptNameA((byte) keyBytesA[57], (byte) -keyBytesA[47], (byte) keyBytesA[57]);
                            Class[] parameterTypes = new Class[3];
                            byte seed = (byte) keyBytesC[25];
                            Object[] parameterName = new Object[1];
                            decodeBytes((byte) 37, seed, (byte) seed, parameterName);
                            parameterTypes[0] = Class.forName((String) parameterName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // Builds a new state array from the context, the computed int and the
                            // constant 4.
                            state = (Object[]) builderClass.getMethod(builderMethod, parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int stateKey = TextUtils.indexOf("", '0') + 115;
                        char stateSeed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class stateHolder = (Class) ClassResolver.resolve(stateKey, stateSeed,
                                25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        byte[] nameKey = keyBytesB;
                        // Stores the rebuilt state in the holder field so later subscriptions can
                        // take the cached path.
                        stateHolder.getField(decryptNameB((byte) (nameKey[17] + 1), (byte) -nameKey[17], (byte) nameKey[17])).set(null, state);
                        long longValue;
                        try {
                            int typeKey = View.resolveSize(0, 0);
                            char[] typeText = {};
                            char typeSeed = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                            char[] typeKeyChars = {};
                            char[] typeSaltChars = {};
                            Object[] typeName = new Object[1];
                            decodeChars(typeKey, typeText, typeSeed, typeKeyChars, typeSaltChars, typeName);
                            Class<?> valueClass = Class.forName((String) typeName[0]);
                            int methodKey = -1308219789 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            char[] methodText = {};
                            char methodSeed = (char) (View.MeasureSpec.getMode(0) + 59172);
                            char[] methodKeyChars = {};
                            char[] methodSaltChars = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodKey, methodText, methodSeed, methodKeyChars, methodSaltChars, methodName);
                            // Reads the same value the cached check compares against. It becomes
                            // the new stamp, so the 1953 window starts again from here.
                            longValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long stamp = longValue;
                        Class stampHolder = (Class) ClassResolver.resolve(TextUtils.indexOf("", '0') + 115,
                                (char) (ViewConfiguration.getTapTimeout() >> 16), 23 - ImageFormat.getBitsPerPixel(0));
                        byte[] stampKey = keyBytesB;
                        byte fieldSeed = (byte) -stampKey[17];
                        // Writes the new stamp to the same static field the cached path reads
                        // first.
                        stampHolder.getField(decryptNameB(fieldSeed, (byte) (fieldSeed - 1), (byte) stampKey[9])).set(null, stamp);
                    }
                    // The check compares the first int of state[1] with the first int of state[0].
                    // For example, 7 and 7 pass, while 7 and 9 lead to the two report calls and
                    // then an exception whose message is 9.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        List arrayList = new ArrayList<>();
                        Object firstReport;
                        try {
                            Object[] args = {state};
                            // The first report is made by invoking read on a resolved class, with
                            // the state array passed as the single varargs argument.
                            firstReport = ((Class) ClassResolver.resolve(1187
                                    - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 16059),
                                    View.combineMeasuredStates(0, 0) + 48)).getMethod("read", Object[].class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        arrayList.add(firstReport);
                        Object secondReport;
                        try {
                            Object[] args = {state};
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int reportKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1186;
                            char reportSeed = (char) (16058 - Color.green(0));
                            float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // The second report is made the same way, through the method named
                            // RemoteActionCompatParcelizer on a second resolved class.
                            secondReport = ((Class) ClassResolver.resolve(reportKey, reportSeed,
                                    48 - (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        arrayList.add(secondReport);
                        // Failing the check throws from onSubscribe, so the disposable is never
                        // stored.
                        throw new RuntimeException(String.valueOf(actual));
                    }
                    // Reached only when the values match, after the cached or rebuilt state has
                    // been read.
                    DisposableHelper.read(this, disposable);
                } catch (Throwable th) {
                    // Sends the caught throwable on through the generic rethrow helper without
                    // wrapping.
                    throw rethrow(th);
                }
            }

            // Decodes a char-encoded string into out[0].
            private static void decodeChars(int key, char[] text, char seed, char[] keyChars, char[] saltChars, Object[] out) {
                // Holds the running index and the most recently computed key char for the loop.
                CipherState cipherState = new CipherState();
                // The key and salt arrays are cloned so the loop's in-place updates never change
                // the caller's arrays between calls.
                char[] keyCopy = (char[]) keyChars.clone();
                char[] saltCopy = (char[]) saltChars.clone();
                keyCopy[0] = (char) (seed ^ keyCopy[0]);
                // The integer key is mixed into salt slot 2 before decoding starts.
                saltCopy[2] += (char) key;
                int length = text.length;
                char[] decoded = new char[length];
                cipherState.index = 0;
                while (cipherState.index < length) {
                    // The four-slot state rotates with the index. For example, at index 5 the salt
                    // slot is (5+2)%4 = 3 and the target slot is (5+3)%4 = 0.
                    int saltIndex = (cipherState.index + 2) % 4;
                    int targetIndex = (cipherState.index + 3) % 4;
                    cipherState.current = (char) ((keyCopy[cipherState.index % 4] * 32718
                            + saltCopy[saltIndex]) % 65535);
                    // The quotient carries into the salt slot, while the remainder from the line
                    // above becomes the new key slot.
                    saltCopy[targetIndex] = (char) ((keyCopy[targetIndex] * 32718 + saltCopy[saltIndex]) / 65535);
                    keyCopy[targetIndex] = cipherState.current;
                    int position = cipherState.index;
                    char encoded = text[cipherState.index];
                    // Each output char is the encoded char XORed with the fresh key slot and with
                    // values derived from keyLong, keyInt and keyChar.
                    decoded[position] = (char) (int) (keyCopy[targetIndex] ^ encoded ^ (keyLong ^ 0x171c4f3aee4efca4L)
                            ^ (int) (keyInt ^ 0x171c4f3aee4efca4L)
                            ^ (char) (int) (keyChar ^ 0x171c4f3aee4efca4L));
                    cipherState.index++;
                }
                out[0] = new String(decoded);
            }

            // Decodes a string from keyBytesB.
            private static String decryptNameB(int lengthSeed, byte valueSeed, byte offset) {
                int index = offset + 4;
                byte[] key = keyBytesB;
                // Output length grows with the first argument. For example, a lengthSeed of 1
                // gives 1*24+4 = 28 bytes.
                int size = lengthSeed * 24 + 4;
                int value = valueSeed * 32 + 82;
                byte[] out = new byte[size];
                int last = size - 1;
                int position;
                // A null table changes only the starting value; the loop itself still reads key.
                if (key == null) {
                    value = last + index;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    // Each byte is written before the running value advances by the next table
                    // entry, so the first byte is the seeded start value.
                    out[position] = (byte) value;
                    index++;
                    if (position == last) {
                        // The hibyte-0 String constructor turns each byte into a char with its
                        // high byte zero.
                        return new String(out, 0);
                    }
                    position++;
                    value += key[index];
                }
            }

            // Decodes a string from keyBytesA.
            private static String decryptNameA(byte lengthSeed, short offset, int valueSeed) {
                int index = offset + 4;
                byte[] key = keyBytesA;
                // Length comes from the first argument. For example, a lengthSeed of 1 gives
                // 1*32+28 = 60 bytes.
                int size = lengthSeed * 32 + 28;
                int value = valueSeed * 17 + 82;
                byte[] out = new byte[size];
                int position;
                if (key == null) {
                    value = size + value - 7;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    out[position] = (byte) value;
                    if (++position == size) {
                        return new String(out, 0);
                    }
                    // Each next byte is the previous value plus the next table entry minus 7.
                    value = value + key[index] - 7;
                }
            }

            // Decodes a string from keyBytesC into out[0].
            private static void decodeBytes(byte offset, short valueSeed, short lengthSeed, Object[] out) {
                // Length shrinks as lengthSeed grows. For example, a lengthSeed of 2 gives 23-14 =
                // 9 bytes.
                int size = 23 - lengthSeed * 7;
                int value = valueSeed + 97;
                byte[] key = keyBytesC;
                // Reading begins one past 40 - offset, because index is incremented before the
                // first table read.
                int index = 40 - offset;
                byte[] decoded = new byte[size];
                int last = size - 1;
                int position;
                if (key == null) {
                    value = last - index - 4;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    decoded[position] = (byte) value;
                    if (position == last) {
                        out[0] = new String(decoded, 0);
                        return;
                    }
                    byte step = key[index];
                    position++;
                    // Each next byte is the previous value minus the table entry minus 4.
                    value = value - step - 4;
                }
            }

            @Override
            public final void onNext(Object obj) {
                // Every item from the handler's source, whatever its value, requests one
                // resubscription.
                this.parent.subscribeNext();
            }

            @Override
            public final void onError(Throwable th) {
                RepeatWhenObserver repeatWhenObserver = this.parent;
                // An error from the handler's source cancels the current upstream and ends the
                // downstream with that error, through the outer gate and errors holder.
                DisposableHelper.dispose(repeatWhenObserver.upstream);
                o.EmitHelper.onError(repeatWhenObserver.downstream, th, repeatWhenObserver, repeatWhenObserver.errors);
            }

            @Override
            public final void onComplete() {
                RepeatWhenObserver repeatWhenObserver = this.parent;
                // Completion of the handler's source stops retrying. It cancels the upstream and
                // competes on the same gate as the outer onComplete, so only one of them emits.
                DisposableHelper.dispose(repeatWhenObserver.upstream);
                Observer observer = repeatWhenObserver.downstream;
                AtomicThrowable atomicThrowable = repeatWhenObserver.errors;
                // Completion here is still reported as an error whenever one was collected in the
                // shared errors holder.
                if (repeatWhenObserver.getAndIncrement() == 0) {
                    Throwable error = ExceptionHelper.terminate(atomicThrowable);
                    if (error != null) {
                        observer.onError(error);
                    } else {
                        observer.onComplete();
                    }
                }
            }

            /**
             * The unchecked cast lets any throwable, checked ones included, leave a method that
             * declares no checked exceptions.
             */
            private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }
        }
    }
}

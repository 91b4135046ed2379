/*
 * Completable that signals completion once, after a delay, on a supplied Scheduler.
 * subscribeActual builds a TimerDisposable and hands it to the observer through onSubscribe before
 * anything is scheduled. It then schedules that same object as the task and passes the scheduler's
 * Disposable, together with it, to DisposableHelper.RemoteActionCompatParcelizer. When the delay
 * elapses, run forwards onComplete, while dispose and isDisposed act through DisposableHelper on
 * the reference the TimerDisposable holds. isDisposed also runs a reflective check on state kept
 * in static fields and throws when it fails; the private helpers produce the names that check
 * uses.
 */
package io.reactivex.internal.operators.completable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import o.Completable;
import o.CompletableObserver;
import o.Disposable;
import o.IndexHolder;
import o.Reflect;
import o.Scheduler;

public final class CompletableTimer extends Completable {

    /**
     * The delay, its unit and the scheduler are fixed at construction and read again on each
     * subscription, so one instance can be subscribed more than once.
     */
    private long delay;
    private TimeUnit unit;
    private Scheduler scheduler;

    public CompletableTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(CompletableObserver s) {
        // A fresh disposable is made per subscriber, so one subscription's observer is never
        // shared with another.
        TimerDisposable disposable = new TimerDisposable(s);
        // onSubscribe comes before scheduling, so the observer already holds a handle it can
        // dispose even if the task runs at once on a zero delay.
        s.onSubscribe(disposable);

        // The TimerDisposable is itself the Runnable given to scheduleDirect, and the Disposable
        // that call returns is passed along with it to
        // DisposableHelper.RemoteActionCompatParcelizer.
        DisposableHelper.RemoteActionCompatParcelizer(disposable, scheduler.scheduleDirect(disposable, delay, unit));
    }

    /**
     * Serves both as the scheduled task and as the subscriber's handle; the AtomicReference slot
     * is what dispose and isDisposed pass to DisposableHelper.
     */
    static final class TimerDisposable extends AtomicReference<Disposable>
            implements Disposable, Runnable {
        private static final long serialVersionUID = 3167244060586201109L;

        /**
         * Tables and keys consumed by the private decode helpers below; isDisposed picks single
         * elements of stringBytes, stringBytesAlt and writeBytes as the seed, offset and length
         * arguments.
         */
        public static final byte[] stringBytesAlt = {};
        public static final int stringKeyAlt;
        public static final byte[] stringBytes;
        public static final int stringKeyB;
        private static byte[] writeBytes;
        public static final int readKey;
        /**
         * key and chars feed decodeString only: chars supplies the encoded characters and key is
         * mixed into the per-index term.
         */
        private static long key;
        private static char[] chars;

        /**
         * Receives onComplete when the timer fires; it is set once in the constructor.
         */
        private CompletableObserver observer;

        static {
            stringKeyAlt = 205;
            stringBytes = new byte[]{};
            stringKeyB = 197;
            writeBytes = new byte[]{};
            readKey = 209;
            key = -2621315525849556387L;
            chars = new char[]{};
        }

        TimerDisposable(CompletableObserver observer) {
            this.observer = observer;
        }

        @Override
        public final void run() {
            // Runs on a scheduler thread after the delay; completion goes straight to the observer
            // with no disposed check here.
            observer.onComplete();
        }

        @Override
        public final void dispose() {
            // Disposes whatever Disposable currently sits in this reference, through the RxJava
            // helper.
            DisposableHelper.dispose(this);
        }

        // Loads or rebuilds a reflectively stored state before reporting whether this is disposed;
        // throws when the two stored values of that state differ.
        @Override
        public final boolean isDisposed() {
            // Every Throwable from the steps below, checked or not, reaches rethrow at the bottom,
            // so this method can throw checked exceptions without declaring them.
            try {
                Object[] checkState;
                // The labelled blocks choose the path: breaking out of refresh rebuilds the stored
                // state and its stamp, while finishing refresh reuses the stored array; both paths
                // end at the comparison after resolved.
                resolved: {
                    refresh: {
                        try {
                            // Reads a static long stamp from a class located through
                            // Reflect.classFor, using a field name produced by
                            // decodeFromStringBytes.
                            long storedStamp = ((Class<?>) Reflect.classFor(View.getDefaultSize(0, 0) + 114,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    ExpandableListView.getPackedPositionChild(0L) + 25))
                                    .getField(decodeFromStringBytes((byte) (stringBytes[17] - 1), stringBytes[20], stringBytes[17]))
                                    .getLong(null);
                            // A stored -1 sends control straight to the rebuild path.
                            if (storedStamp == -1L) {
                                break refresh;
                            }
                            int classNameLength = 21 - TextUtils.lastIndexOf("", '0', 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int classNameOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                            char classNameMask = (char) KeyEvent.normalizeMetaState(0);
                            Object[] className = new Object[1];
                            decodeString(classNameLength, classNameOffset, classNameMask, className);
                            Class<?> stampClass = Class.forName((String) className[0]);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int methodNameLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            int methodNameOffset = 22 - View.MeasureSpec.getMode(0);
                            char methodNameMask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] methodName = new Object[1];
                            decodeString(methodNameLength, methodNameOffset, methodNameMask, methodName);
                            // Rebuilds when the Long returned by the decoded static method exceeds
                            // the stored stamp by more than 1994: with a stored 1000, a current
                            // 2995 rebuilds (2994 < 2995), but a current 2994 does not.
                            if (storedStamp + 1994L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure on this path becomes a bare RuntimeException,
                            // and the original cause is dropped.
                            throw new RuntimeException();
                        }
                        // The stamp is still current, so the state array already held in a static
                        // field of a Reflect-located class is reused.
                        Class<?> holderClass = (Class<?>) Reflect.classFor(114 - View.MeasureSpec.getMode(0),
                                (char) KeyEvent.keyCodeFromString(""),
                                24 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte fieldKey = stringBytes[17];
                        byte negatedKey = (byte) -fieldKey;
                        // The same key, its negation and the negation plus one name the field that
                        // the rebuild path writes later, so the read and the write use one field
                        // name.
                        checkState = (Object[]) holderClass.getField(decodeFromStringBytes(fieldKey, negatedKey, (byte) (negatedKey + 1))).get(null);
                        break resolved;
                    }
                    int contextClassLength = -16777190 - Color.rgb(0, 0, 0);
                    int contextClassOffset = 37 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char contextClassMask = (char) (19420
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassLength, contextClassOffset, contextClassMask, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                    int contextMethodOffset = (android.os.Process.myPid() >> 22) + 63;
                    char contextMethodMask = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodName);
                    // On the rebuild path, a Context comes from invoking a decoded static
                    // no-argument method, and its application context is used when one is
                    // returned.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no Context the check is skipped and only the plain disposed state is
                    // reported, leaving the stored state and stamp unchanged.
                    if (context == null) {
                        return DisposableHelper.isDisposed(get());
                    }
                    int checkValue;
                    try {
                        // The reflected static method receives this instance as its only Object
                        // argument, and its Integer result is unboxed into checkValue.
                        Object[] checkArgs = {this};
                        byte classOffsetKey = writeBytes[25];
                        byte classLengthKey = writeBytes[9];
                        Object[] checkClassName = new Object[1];
                        decodeFromBytes(classOffsetKey, classOffsetKey, classLengthKey, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodOffsetKey = (byte) -writeBytes[31];
                        byte methodLengthKey = writeBytes[9];
                        Object[] checkMethodName = new Object[1];
                        decodeFromBytes(methodOffsetKey, methodLengthKey, methodLengthKey, checkMethodName);
                        checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps a target's exception in InvocationTargetException,
                        // so rethrowing the cause surfaces the reflected method's own exception;
                        // anything thrown without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments follow the parameter types declared below: the Context,
                        // then checkValue, then the constant 4, matched to a decoded first
                        // parameter type and two ints.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = checkValue;
                        stateArgs[0] = context;
                        byte classKey = stringBytesAlt[60];
                        Class<?> stateClass = Class.forName(decodeFromAltBytes(classKey, classKey, classKey));
                        byte methodKey = stringBytesAlt[5];
                        String stateMethod = decodeFromAltBytes(methodKey, methodKey, methodKey);
                        Class<?>[] paramTypes = new Class<?>[3];
                        byte typeSeed = (byte) -writeBytes[32];
                        byte typeLengthKey = writeBytes[25];
                        Object[] typeName = new Object[1];
                        decodeFromBytes(37, typeSeed, typeLengthKey, typeName);
                        paramTypes[0] = Class.forName((String) typeName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // The result must be an Object array, because the comparison below reads
                        // int arrays from its first two slots.
                        checkState = (Object[]) stateClass.getMethod(stateMethod, paramTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class<?> stateHolder = (Class<?>) Reflect.classFor(114 - (android.os.Process.myPid() >> 22),
                            (char) ExpandableListView.getPackedPositionType(0L),
                            24 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    byte fieldKey = stringBytes[17];
                    byte negatedKey = (byte) -fieldKey;
                    // Stores the new state in the field read on the reuse path, so later calls
                    // within the stamp window skip the rebuild.
                    stateHolder.getField(decodeFromStringBytes(fieldKey, negatedKey, (byte) (negatedKey + 1))).set(null, checkState);
                    long currentStamp;
                    try {
                        int stampClassLength = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int stampClassOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char stampClassMask = (char) Drawable.resolveOpacity(0, 0);
                        Object[] stampClassName = new Object[1];
                        decodeString(stampClassLength, stampClassOffset, stampClassMask, stampClassName);
                        Class<?> stampClass = Class.forName((String) stampClassName[0]);
                        int stampMethodLength = 15 - TextUtils.getOffsetAfter("", 0);
                        int stampMethodOffset = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        char stampMethodMask = (char) Gravity.getAbsoluteGravity(0, 0);
                        Object[] stampMethodName = new Object[1];
                        decodeString(stampMethodLength, stampMethodOffset, stampMethodMask, stampMethodName);
                        // A fresh stamp is read from a decoded static no-argument method that
                        // returns a Long.
                        currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = currentStamp;
                    float minVolume = AudioTrack.getMinVolume();
                    Class<?> stampHolder = (Class<?>) Reflect.classFor((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                            + 114, (char) KeyEvent.keyCodeFromString(""), Color.argb(0, 0, 0, 0) + 24);
                    byte[] keys = stringBytes;
                    // Written last, with the same field-name arguments as the read at the top, so
                    // if any earlier rebuild step throws, this field keeps its old value and the
                    // next call tries the rebuild again.
                    stampHolder.getField(decodeFromStringBytes((byte) (keys[17] - 1), keys[20], keys[17])).set(null, stamp);
                }
                // Both paths meet here: the first int of checkState[1] is the expected value and
                // the first int of checkState[0] the actual one; equal values fall through to the
                // plain disposed report.
                int expected = ((int[]) checkState[1])[0];
                int actual = ((int[]) checkState[0])[0];
                if (actual != expected) {
                    // On a mismatch, two entries come from invoking static read and
                    // RemoteActionCompatParcelizer methods of Reflect-located classes with the
                    // whole state array; the RuntimeException that follows carries only the actual
                    // value as its message.
                    List<Object> report = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] reportArgs = {checkState};
                        firstEntry = ((Class<?>) Reflect.classFor(TextUtils.lastIndexOf("", '0', 0, 0) + 1188,
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16058),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 48)).getMethod("read", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] reportArgs = {checkState};
                        int reporterKey = TextUtils.getTrimmedLength("") + 1187;
                        float maxVolume = AudioTrack.getMaxVolume();
                        secondEntry = ((Class<?>) Reflect.classFor(reporterKey,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16057),
                                48 - Color.alpha(0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(secondEntry);
                    throw new RuntimeException(String.valueOf(actual));
                }
                // Reached only when both values match; it reports whether the referenced
                // Disposable is disposed.
                return DisposableHelper.isDisposed(get());
            } catch (Throwable thrown) {
                // Passes the original Throwable on unchanged; rethrow explains how this compiles.
                throw rethrow(thrown);
            }
        }

        // Decodes a string of the given length from the char table into out[0].
        private static void decodeString(int length, int offset, char mask, Object[] out) {
            // Works in two passes over the output length. The first XORs each char from chars,
            // starting at offset, with a fixed constant, then with the index times that constant
            // mixed with key, then with mask; the second narrows each long to a char. The result
            // goes into out[0], and offset + length must not exceed chars.length.
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                values[holder.index] = (char) (int) (chars[holder.index + offset] ^ 0x903f6631dbd07407L)
                        ^ holder.index * (0x903f6631dbd07407L ^ key) ^ mask;
                holder.index++;
            }
            char[] decoded = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                decoded[holder.index] = (char) (int) values[holder.index];
                holder.index++;
            }
            out[0] = new String(decoded);
        }

        // Decodes a string from the stringBytes table.
        private static String decodeFromStringBytes(int seed, short offset, int lengthKey) {
            // Produces length = lengthKey * 24 + 4 bytes (lengthKey 1 gives 28), starting from
            // seed * 32 + 82 and subtracting source[offset + 5], then source[offset + 6], and so
            // on for each later byte.
            byte[] source = stringBytes;
            int index = offset + 4;
            int current = seed * 32 + 82;
            int length = lengthKey * 24 + 4;
            byte[] decoded = new byte[length];
            int last = length - 1;
            int pos = 0;
            if (source == null) {
                current += -last;
            }
            while (true) {
                index++;
                decoded[pos] = (byte) current;
                int next = pos + 1;
                if (pos == last) {
                    // new String(bytes, 0) uses 0 as the high byte, so each byte becomes the char
                    // with that low byte.
                    return new String(decoded, 0);
                }
                current += -source[index];
                pos = next;
            }
        }

        // Decodes a string from the stringBytesAlt table.
        private static String decodeFromAltBytes(byte lengthKey, byte seed, byte offsetKey) {
            // length = 65 - lengthKey * 61, so lengthKey 1 yields 4 bytes; the first byte is seed
            // * 9 + 105, and each later one subtracts the next table byte plus 3, reading from
            // index 7 - offsetKey * 3 onward.
            int current = seed * 9 + 105;
            byte[] source = stringBytesAlt;
            int length = 65 - lengthKey * 61;
            int index = 7 - offsetKey * 3;
            byte[] decoded = new byte[length];
            int last = length - 1;
            int delta = last;
            finish: {
                int pos;
                if (source == null) {
                    pos = 0;
                } else {
                    decoded[0] = (byte) current;
                    pos = 1;
                    // A single-byte result stops here, before any table byte is read.
                    if (last == 0) {
                        break finish;
                    }
                    delta = source[index];
                }
                while (true) {
                    index++;
                    int at = pos;
                    current = current + -delta - 3;
                    decoded[at] = (byte) current;
                    pos = at + 1;
                    if (at == last) {
                        break;
                    }
                    delta = source[index];
                }
            }
            return new String(decoded, 0);
        }

        // Decodes a string from the writeBytes table into out[0].
        private static void decodeFromBytes(int offsetKey, short seed, short lengthKey, Object[] out) {
            // length = 23 - lengthKey * 7 (lengthKey 2 gives 9) and the first byte is 106 - seed;
            // each later byte subtracts the next table byte plus 4, reading from index 41 -
            // offsetKey onward, and the string ends up in out[0].
            int current = 106 - seed;
            byte[] source = writeBytes;
            int length = 23 - lengthKey * 7;
            int index = 40 - offsetKey;
            byte[] decoded = new byte[length];
            int last = length - 1;
            int pos = 0;
            if (source == null) {
                current = current - last - 4;
            }
            while (true) {
                index++;
                decoded[pos] = (byte) current;
                int next = pos + 1;
                if (pos == last) {
                    out[0] = new String(decoded, 0);
                    return;
                }
                current = current - source[index] - 4;
                pos = next;
            }
        }

        /**
         * T is erased, so the unchecked cast never fails and any Throwable, checked ones included,
         * leaves without being declared; the RuntimeException return type lets callers write throw
         * rethrow(...), so the compiler sees that path end.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}

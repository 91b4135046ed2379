/*
 * Binds a Glide image request to an Android View. It stores the request in a view tag and works
 * out the target size from layout params, padding and the view's current dimensions. getSize
 * answers at once when both dimensions are usable; otherwise it queues the callback and registers
 * one PreDrawListener, which serves every queued callback after a pass where the size becomes
 * valid and then clears itself. onLoadStarted and onLoadCleared add and remove an attach-state
 * listener, tracked by the attached flag. getRequest runs a reflective state check before reading
 * the tag, using names built by the private static decoders from the static tables.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.prirero.sisii16.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@Deprecated
public abstract class invalidate<T extends View, Z> extends PagingDataDiffer$1<Z> {
    /**
     * Char table read by decodeKeyChars; it is assigned by initKeys from the static initializer,
     * so it is set before any decoder runs.
     */
    private static char[] keyChars;
    /**
     * Long mixed into every character produced by decodeKeyChars, scaled by the character's index,
     * so equal table entries at different positions decode differently.
     */
    private static long keyLong;
    public static final byte[] encodedNames = {};
    public static final int keyOffsetA;
    /**
     * Byte table walked by decodeNameA, which subtracts successive entries to build each output
     * byte.
     */
    public static final byte[] encodedStrings;
    public static final int keyOffsetB;
    /**
     * Byte table walked by decodeNameChars. It is not final, unlike the other tables.
     */
    private static byte[] encodedBytes;
    public static final int readOffset;
    /**
     * Resource id under which setRequest stores and getRequest reads the request, so the request
     * shares the view with other tags without overwriting them.
     */
    private static int viewTagKey;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * True while attachListener is registered on the target, so repeated onLoadStarted calls add
     * it once and onLoadCleared removes it only if it was added.
     */
    private boolean attached;
    protected final T target;
    private final SizeDeterminer sizeDeterminer;

    static {
        keyOffsetA = 55;
        encodedStrings = new byte[]{};
        keyOffsetB = 173;
        encodedBytes = new byte[]{};
        readOffset = 12;
        initKeys();
        viewTagKey = R.id.glide_custom_view_target_tag;
    }

    /**
     * Computes the target's usable width and height and keeps the callbacks waiting for a usable
     * size, together with the one pre-draw listener that will serve them.
     */
    static final class SizeDeterminer {
        /**
         * Larger side of the default display, cached statically on first need, so every instance
         * reuses the first value read.
         */
        private static Integer maxDisplayLength;

        final View view;
        /**
         * Callbacks waiting for a usable size. getSize keeps it free of duplicates, and
         * clearCallbacksAndListener empties it after delivery or when the load is cleared.
         */
        final List<getInvalid> callbacks = new ArrayList();
        PreDrawListener preDrawListener;

        SizeDeterminer(View view) {
            this.view = view;
        }

        /**
         * Tries the layout-param size first, then the measured size, both minus padding. Example:
         * param 300 with padding 20 gives 280. Param -1 with measured 500 gives 480. Param -2 with
         * measured 0 on a display of 1080x2340, after layout, gives 2340. Any other case gives 0,
         * which callers read as not yet known.
         */
        private int getSizeFromParams(int viewSize, int paramSize, int paddingSize) {
            int size = paramSize - paddingSize;
            if (size > 0) {
                return size;
            }
            int size2 = viewSize - paddingSize;
            if (size2 > 0) {
                return size2;
            }
            // Only a param of -2 with no pending layout falls back to the display size. While a
            // layout is pending the method returns 0, so the caller waits for the next pre-draw
            // pass instead of committing to the display size.
            if (!this.view.isLayoutRequested() && paramSize == -2) {
                Context context = this.view.getContext();
                if (maxDisplayLength == null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    // Stops with a NullPointerException if the context returns no window manager,
                    // before the cache is set.
                    Objects.requireNonNull(windowManager, "Argument must not be null");
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    maxDisplayLength = Math.max(point.x, point.y);
                }
                return maxDisplayLength.intValue();
            }
            return 0;
        }

        final int getSizeHeight() {
            int paddingTop = this.view.getPaddingTop();
            int paddingBottom = this.view.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Missing layout params count as a param size of 0, so the height comes from the
            // measured height or the -2 rule never applies.
            return getSizeFromParams(this.view.getHeight(), layoutParams != null ? layoutParams.height : 0, paddingTop + paddingBottom);
        }

        final int getSizeWidth() {
            int paddingLeft = this.view.getPaddingLeft();
            int paddingRight = this.view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Same rule as getSizeHeight, applied to the horizontal padding and the layout-param
            // width.
            return getSizeFromParams(this.view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft + paddingRight);
        }

        final void clearCallbacksAndListener() {
            ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so the listener is removed only from a live observer. The reference and the queue
            // are dropped either way.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
            }
            this.preDrawListener = null;
            this.callbacks.clear();
        }

        /**
         * Registered on the view tree by getSize. It re-measures before each draw until both
         * dimensions are usable.
         */
        static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            /**
             * Held weakly, so the registered listener does not keep the SizeDeterminer, and
             * through it the callbacks, reachable once nothing else refers to them.
             */
            private final WeakReference<SizeDeterminer> sizeDeterminerRef;

            PreDrawListener(SizeDeterminer sizeDeterminer) {
                this.sizeDeterminerRef = new WeakReference<>(sizeDeterminer);
            }

            @Override
            public final boolean onPreDraw() {
                SizeDeterminer sizeDeterminer = this.sizeDeterminerRef.get();
                // Does nothing when the determiner has been collected or no callback is waiting. A
                // pass where either dimension is still 0 also leaves the queue for the next pass.
                if (sizeDeterminer != null && !sizeDeterminer.callbacks.isEmpty()) {
                    int sizeWidth = sizeDeterminer.getSizeWidth();
                    int sizeHeight = sizeDeterminer.getSizeHeight();
                    // Uses the same acceptance rule as getSize: each dimension must be positive or
                    // Integer.MIN_VALUE.
                    if ((sizeWidth > 0 || sizeWidth == Integer.MIN_VALUE) && (sizeHeight > 0 || sizeHeight == Integer.MIN_VALUE)) {
                        // Iterates over a copy, because a callback's write may call removeCallback
                        // on the same list, which would otherwise break this iteration with a
                        // ConcurrentModificationException.
                        Iterator it = new ArrayList(sizeDeterminer.callbacks).iterator();
                        while (it.hasNext()) {
                            ((getInvalid) it.next()).write(sizeWidth, sizeHeight);
                        }
                        // Clears only after every queued callback has been written, so the
                        // listener is unregistered once the size is settled.
                        sizeDeterminer.clearCallbacksAndListener();
                    }
                }
                // Returning true lets the current draw proceed. The listener only observes the
                // size and never cancels drawing.
                return true;
            }
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        View.OnAttachStateChangeListener onAttachStateChangeListener = this.attachListener;
        // The attached flag prevents registering the same listener twice when a load starts again
        // without being cleared.
        if (onAttachStateChangeListener != null && !this.attached) {
            this.target.addOnAttachStateChangeListener(onAttachStateChangeListener);
            this.attached = true;
        }
    }

    @Override
    public final void getSize(getInvalid callback) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        int sizeWidth = sizeDeterminer.getSizeWidth();
        int sizeHeight = sizeDeterminer.getSizeHeight();
        if ((sizeWidth > 0 || sizeWidth == Integer.MIN_VALUE) && (sizeHeight > 0 || sizeHeight == Integer.MIN_VALUE)) {
            callback.write(sizeWidth, sizeHeight);
            return;
        }
        // A callback requested twice before a size is known is queued once, so it receives one
        // write.
        if (!sizeDeterminer.callbacks.contains(callback)) {
            sizeDeterminer.callbacks.add(callback);
        }
        // At most one pre-draw listener exists per determiner. Later requests only join the queue
        // that listener will serve.
        if (sizeDeterminer.preDrawListener == null) {
            ViewTreeObserver viewTreeObserver = sizeDeterminer.view.getViewTreeObserver();
            sizeDeterminer.preDrawListener = new SizeDeterminer.PreDrawListener(sizeDeterminer);
            viewTreeObserver.addOnPreDrawListener(sizeDeterminer.preDrawListener);
        }
    }

    @Override
    public final void removeCallback(getInvalid callback) {
        // Drops only the queued callback; the pre-draw listener stays registered until a pass with
        // a usable size or onLoadCleared clears it.
        this.sizeDeterminer.callbacks.remove(callback);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Clearing the queue and the listener first means no size callback from the finished load
        // can fire after it is cleared.
        this.sizeDeterminer.clearCallbacksAndListener();
        View.OnAttachStateChangeListener onAttachStateChangeListener = this.attachListener;
        if (onAttachStateChangeListener != null && this.attached) {
            this.target.removeOnAttachStateChangeListener(onAttachStateChangeListener);
            this.attached = false;
        }
    }

    @Override
    public final withLoadStateHeaderAndFooter getRequest() {
        try {
            withLoadStateHeaderAndFooter request;
            // Refreshes the stored state when it is unset or outdated, then throws if its two entries differ.
            check: {
                Object[] state;
                compare: {
                    refresh: {
                        try {
                            Class holder = (Class) stop.loadClass((android.os.Process.myPid() >> 22) + 114,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    View.resolveSizeAndState(0, 0, 0) + 24);
                            byte key = (byte) encodedStrings[17];
                            // Reads a static long from a reflectively loaded holder class. A value
                            // of -1 is treated as unset and forces the refresh branch.
                            Field savedField = holder.getField(decodeNameA(key, (byte) key, (byte) encodedStrings[20]));
                            request = null;
                            long savedValue = savedField.getLong(null);
                            if (savedValue == -1L) {
                                break refresh;
                            }
                            int classLength = 22 - KeyEvent.keyCodeFromString("");
                            float length = PointF.length(0.0F, 0.0F);
                            int classOffset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                            char classKey = (char) (49525 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            Object[] valueClassName = new Object[1];
                            decodeKeyChars(classLength, classOffset, classKey, valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            int methodLength = TextUtils.getTrimmedLength("") + 15;
                            int methodOffset = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            char methodKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            Object[] valueMethodName = new Object[1];
                            decodeKeyChars(methodLength, methodOffset, methodKey, valueMethodName);
                            // Treats the stored long as outdated once the value from the
                            // reflectively named no-arg method exceeds it by more than 1987.
                            // Example: a stored 10000 against a current 12000 refreshes, while
                            // 11000 reuses the stored state.
                            if (savedValue + 1987L < ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the freshness test surfaces as a bare
                            // RuntimeException without the original cause.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) stop.loadClass(114 - TextUtils.getCapsMode("", 0, 0),
                                (char) Color.green(0), 24 - TextUtils.getCapsMode("", 0, 0));
                        byte[] names = encodedStrings;
                        byte key = (byte) (names[17] - 1);
                        // Reuse path: takes the stored state array from a second holder field and
                        // goes straight to the comparison.
                        state = (Object[]) holder.getField(decodeNameA(key, (byte) key, (byte) -names[17])).get(null);
                        break compare;
                    }
                    int providerLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 26;
                    int providerOffset = 36 - TextUtils.indexOf("", '0', 0);
                    char providerKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 55552);
                    Object[] providerClassName = new Object[1];
                    decodeKeyChars(providerLength, providerOffset, providerKey, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int providerMethodLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18;
                    int providerMethodOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 63;
                    char providerMethodKey = (char) (28091 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    Object[] providerMethodName = new Object[1];
                    decodeKeyChars(providerMethodLength, providerMethodOffset, providerMethodKey, providerMethodName);
                    // Obtains a Context from a reflectively named static no-arg method and narrows
                    // it to the application context, so the state built below is not tied to a
                    // shorter-lived context.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int token;
                    try {
                        // Passes this target to a reflectively named static method that returns an
                        // int token, which the next step uses as the second argument.
                        Object[] tokenArgs = {this};
                        byte tokenClassStart = (byte) encodedBytes[25];
                        byte tokenClassLength = (byte) encodedBytes[9];
                        Object[] tokenClassName = new Object[1];
                        decodeNameChars(tokenClassStart, (byte) tokenClassStart, tokenClassLength, tokenClassName);
                        Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                        byte tokenMethodStart = (byte) -encodedBytes[31];
                        byte tokenMethodSeed = (byte) encodedBytes[9];
                        Object[] tokenMethodName = new Object[1];
                        decodeNameChars(tokenMethodStart, tokenMethodSeed, (byte) tokenMethodSeed, tokenMethodName);
                        token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                    } catch (Throwable e) {
                        // Unwraps the cause of a failed reflective call (the target method's own
                        // exception) and rethrows it, so callers see the real error rather than
                        // the reflection wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] stateArgs = new Object[3];
                        // The state method takes (context, token, 4), matching the parameter types
                        // built below: one decoded class, then int and int.
                        stateArgs[2] = 4;
                        stateArgs[1] = token;
                        stateArgs[0] = context;
                        byte stateClassKey = (byte) encodedNames[57];
                        Class<?> stateClass = Class.forName(decodeNameB(stateClassKey, (byte) stateClassKey, (byte) -encodedNames[47]));
                        byte stateMethodKey = (byte) -encodedNames[47];
                        String stateMethod = decodeNameB(stateMethodKey, (byte) stateMethodKey, (byte) encodedNames[57]);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) -encodedBytes[32];
                        byte typeLength = (byte) encodedBytes[25];
                        Object[] typeName = new Object[1];
                        decodeNameChars(37, typeSeed, typeLength, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateClass.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) stop.loadClass(114
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            24 - View.combineMeasuredStates(0, 0));
                    byte[] stateNames = encodedStrings;
                    byte stateFieldKey = (byte) (stateNames[17] - 1);
                    // Stores the new state array in the holder field that the reuse path reads, so
                    // later calls can skip the rebuild while it stays fresh.
                    stateHolder.getField(decodeNameA(stateFieldKey, (byte) stateFieldKey, (byte) -stateNames[17])).set(null, state);
                    long currentValue;
                    try {
                        int valueLength = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int valueOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                        char valueKey = (char) (TextUtils.getOffsetBefore("", 0) + 49525);
                        Object[] valueClassName = new Object[1];
                        decodeKeyChars(valueLength, valueOffset, valueKey, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        int valueMethodLength = (ViewConfiguration.getTapTimeout() >> 16) + 15;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int valueMethodOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
                        char valueMethodKey = (char) KeyEvent.keyCodeFromString("");
                        Object[] valueMethodName = new Object[1];
                        decodeKeyChars(valueMethodLength, valueMethodOffset, valueMethodKey, valueMethodName);
                        // Reads the current long again with the same reflective method as the
                        // freshness test, then stores it as the new reference point for that test.
                        currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    Class valueHolder = (Class) stop.loadClass(TextUtils.indexOf("", "") + 114,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.lastIndexOf("", '0') + 25);
                    byte[] valueNames = encodedStrings;
                    byte valueFieldKey = (byte) valueNames[17];
                    valueHolder.getField(decodeNameA(valueFieldKey, (byte) valueFieldKey, (byte) valueNames[20])).set(null, boxedValue);
                }
                // Compares the first int of entry 1 against the first int of entry 0. Equal values
                // let execution continue to the tag lookup.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two static methods of a reflectively loaded class are each
                    // called with the state array, then the method throws with the mismatching
                    // value as the message. Example: counters 3 and 5 throw RuntimeException("5").
                    // The collected list is never returned.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] reportArgs = {state};
                        first = ((Class) stop.loadClass((android.os.Process.myTid() >> 22) + 1187,
                                (char) (16058 - Color.blue(0)), 48 - TextUtils.indexOf("", "")))
                                .getMethod("read", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] reportArgs = {state};
                        second = ((Class) stop.loadClass(1187
                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (View.resolveSize(0, 0) + 16058), Color.blue(0) + 48))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // A null tag means no request has been set for this view yet, so the method returns
            // null.
            Object tag = this.target.getTag(viewTagKey);
            if (tag == null) {
                return null;
            }
            if (tag instanceof withLoadStateHeaderAndFooter) {
                return (withLoadStateHeaderAndFooter) tag;
            }
            // A tag of any other type was written under the same key by something else, which this
            // target refuses to treat as a request.
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        } catch (Throwable undeclared) {
            // Rethrows every failure unchanged, including checked ones from the reflective calls,
            // without declaring them on the method.
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        return "Target for: " + this.target;
    }

    @Override
    public final void setRequest(withLoadStateHeaderAndFooter request) {
        // The request lives on the view itself, so a later target created for the same view sees
        // the same request through getRequest.
        this.target.setTag(viewTagKey, request);
    }

    /**
     * Rejects a null view at once, so target and sizeDeterminer are never null in the instance
     * methods.
     */
    public invalidate(T view) {
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.target = view;
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    /**
     * For each index i, XORs table entry i+offset and the index times keyLong, each after
     * unmasking with the same constant, with key. It keeps the low 16 bits as a char. The string
     * is returned through result[0] instead of a return value.
     */
    private static void decodeKeyChars(int length, int offset, char key, Object[] result) {
        getTags counter = new getTags();
        long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            decoded[counter.index] = (char) (int) (keyChars[counter.index + offset] ^ 0x903f6631dbd07407L) ^ (counter.index * (keyLong ^ 0x903f6631dbd07407L)) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) decoded[counter.index];
            counter.index++;
        }
        result[0] = new String(chars);
    }

    /**
     * Output length is 24 times lengthUnits plus 4, so 0 gives 4 bytes and 1 gives 28. The first
     * byte is 114 minus 32 times seed, so seed 1 starts at 82. Each next byte subtracts the next
     * table entry after position start+4.
     */
    private static String decodeNameA(byte seed, int lengthUnits, short start) {
        int position;
        int value = 114 - seed * 32;
        int lengthBase = 24 * lengthUnits;
        int length = lengthBase + 4;
        int index = start + 4;
        byte[] source = encodedStrings;
        byte[] out = new byte[length];
        int last = length - 1;
        int hiByte = 0;
        if (source == null) {
            int negated = -value;
            value = negated + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            index++;
            if (position == last) {
                break;
            }
            value = -source[index] + value;
            position++;
        }
        // The two-argument String constructor fills each char's high byte with hiByte, here 0, so
        // each output byte maps to one char in the range 0 to 255.
        return new String(out, hiByte);
    }

    /**
     * Output length is 60 minus 32 times lengthSeed, and the first byte is 99 minus 17 times seed.
     * Example: seed 1 starts at 82. Each later byte subtracts the table entry read from position
     * start*27+4 onward, plus a further 7.
     */
    private static String decodeNameB(byte seed, byte lengthSeed, byte start) {
        int value = 99 - (seed * 17);
        int index = (start * 27) + 4;
        int length = 60 - (lengthSeed * 32);
        byte[] source = encodedNames;
        byte[] out = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            int nextIndex = index + 1;
            int negated = -value;
            value = index + negated + (-7);
            index = nextIndex;
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // Returns once the last slot is written, so exactly length bytes are produced and
                // the table is read length-1 times.
                return new String(out, 0);
            }
            int nextValue = value + (-source[index]) + (-7);
            index++;
            position++;
            value = nextValue;
        }
    }

    /**
     * Output length is 23 minus 7 times lengthSeed. The first byte is 106 minus seed, and the
     * table is read from position 41 minus start. Each later byte is the previous one minus the
     * current table entry minus 4, truncated to a byte.
     */
    private static void decodeNameChars(int start, int seed, int lengthSeed, Object[] result) {
        int value = 106 - seed;
        int length = 23 - (lengthSeed * 7);
        byte[] source = encodedBytes;
        int current = 41 - start;
        byte[] out = new byte[length];
        decode: {
            int step;
            int count;
            int position;
            if (source == null) {
                step = value;
                count = 0;
                position = current;
            } else {
                count = 1;
                out[0] = (byte) value;
                // A length of 1 returns the single first byte without touching the table.
                if (count == length) {
                    break decode;
                }
                step = source[current];
                position = current;
                current = value;
            }
            while (true) {
                position++;
                int slot = count;
                current = current - step - 4;
                count = slot + 1;
                out[slot] = (byte) current;
                if (count == length) {
                    break;
                }
                step = source[position];
            }
        }
        result[0] = new String(out, 0);
    }

    /**
     * Called once from the static initializer. It sets the long and char table that decodeKeyChars
     * reads.
     */
    static void initKeys() {
        keyLong = 1678794558174198295L;
        keyChars = new char[]{};
    }

    /**
     * The unchecked cast is erased, so the caught Throwable is thrown as-is, even when it is
     * checked. The RuntimeException return type only lets callers write "throw rethrow(e)" so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

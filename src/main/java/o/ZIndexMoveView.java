/*
 * Shows a labelled row of four buttons that report annotation z-index moves to a listener, and
 * runs a cached reflective check when shown. The constructor inflates the layout into this view,
 * styles the label and makes this view the click handler of every button. onClick maps the tapped
 * button to a move. The inspector height queries all return the measured height. onShown gets two
 * int arrays from a static field or rebuilds and stores them with a time value, then throws if
 * their first entries differ. The private decoders build the names it looks up from static tables.
 */
package o;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;

import java.util.ArrayList;
import java.util.List;

public class ZIndexMoveView extends FrameLayout implements InspectorView, View.OnClickListener {

    /**
     * Interface for a callback that will be notified when a move operation is performed via this view.
     */
    public interface OnMoveExecutedListener {

        /**
         * Called when a move is executed by the user via this view.
         *
         * @param view The view that triggered this move.
         * @param move The type of z-index move executed.
         */
        void onMoveExecuted(ZIndexMoveView view, AnnotationZIndexMove move);
    }

    /**
     * May be null; onClick then drops every click without reporting a move.
     */
    private final OnMoveExecutedListener listener;

    /**
     * Each button is assigned once in the constructor and compared with the clicked view in
     * onClick to choose the move.
     */
    public final ImageButton moveToFrontButton;
    public final ImageButton moveForwardButton;
    public final ImageButton moveBackwardButton;
    public final ImageButton moveToBackButton;

    /**
     * Creates a new instance of the {@link ZIndexMoveView}.
     *
     * @param context Context to use for creating the view.
     * @param label The name of the menu item that should be displayed as a label.
     * @param listener Callback notified of executed moves.
     */
    public ZIndexMoveView(final Context context, final String label, OnMoveExecutedListener listener) {
        super(context);

        this.listener = listener;

        // inflate the view
        final pk properties = pk.a(getContext());
        // The layout is inflated with this view as its root, so the findViewById calls below
        // search its children; run before this step they would find nothing.
        View inflatedView = inflate(getContext(), 2131624342, this);

        // The values from properties.c(), f() and e() give the row's minimum height, the label
        // text size and the label colour.
        inflatedView.setMinimumHeight(properties.c());

        final TextView labelView = (TextView) findViewById(com.prirero.sisii16.R.id.pspdf__label);
        // COMPLEX_UNIT_PX takes the size as raw pixels, so no density scaling is applied to it.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.f());
        labelView.setTextColor(properties.e());
        labelView.setText(label);

        // setup the other buttons
        moveToFrontButton = (ImageButton) findViewById(com.prirero.sisii16.R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = (ImageButton) findViewById(com.prirero.sisii16.R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = (ImageButton) findViewById(com.prirero.sisii16.R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = (ImageButton) findViewById(com.prirero.sisii16.R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (listener == null) {
            return;
        }

        // Buttons are checked in order, front to back; a view that is none of the four gives no
        // callback. For example, tapping moveBackwardButton reports MOVE_BACKWARD.
        if (moveToFrontButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_BACK);
        }
    }



    /**
     * Holds no controller state, so binding and unbinding have nothing to do.
     */
    @Override
    public void bindController(InspectorController propertyInspectorHeaderController) {

    }

    @Override
    public int getSuggestedHeight() {
        // The suggested, minimum and maximum heights are all the measured height, so the inspector
        // cannot resize this row; before the first measure pass they are 0.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onShown() {
        // Loads a cached pair of int arrays through reflection, rebuilding and storing it when the stored
        // value is unset or outdated, and throws when the first entries of the two arrays differ.
        try {
            Object[] values;
            // Breaking out of rebuild jumps to the rebuild path below; breaking out of loaded
            // skips it and goes straight to the comparison of the two arrays.
            loaded: {
                rebuild: {
                    try {
                        int classId = 114 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class holderClass = (Class) ClassResolver.resolve(classId,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                TextUtils.getCapsMode("", 0, 0) + 24);
                        byte first = (byte) (encodedTextB[17] - 1);
                        byte second = (byte) first;
                        long stored = holderClass.getField(decodeStringA(first, second, (byte) second)).getLong(null);
                        // A stored value of -1 marks the cache as never filled, so the arrays are
                        // rebuilt.
                        if (stored == -1L) {
                            break rebuild;
                        }
                        int nameLength = 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int[] encodedName = {};
                        Object[] nameOut = new Object[1];
                        decryptToString(nameLength, encodedName, nameOut);
                        Class<?> targetClass = Class.forName((String) nameOut[0]);
                        int methodLength = 14 - (byte) KeyEvent.getModifierMetaStateMask();
                        int[] encodedMethod = {};
                        Object[] methodOut = new Object[1];
                        decryptToString(methodLength, encodedMethod, methodOut);
                        // The cached arrays are reused only while stored + 1903 is not below the
                        // value just read. For example, with stored 1000, a current value of 2500
                        // keeps the cache, while 3000 exceeds 2903 and forces a rebuild.
                        if (stored + 1903L < ((Long) targetClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            break rebuild;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here is replaced by a RuntimeException that
                        // carries no cause or message.
                        throw new RuntimeException();
                    }
                    int classId = View.resolveSizeAndState(0, 0, 0) + 114;
                    char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    Class holderClass = (Class) ClassResolver.resolve(classId, classKey,
                            24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte first = (byte) encodedTextB[17];
                    byte second = (byte) first;
                    // Cache hit: the arrays kept in the static field are used as they are.
                    values = (Object[]) holderClass.getField(decodeStringA(first, second, (byte) second)).get(null);
                    break loaded;
                }
                int providerNameLength = 26 - View.MeasureSpec.getSize(0);
                int[] encodedProviderName = {};
                Object[] providerNameOut = new Object[1];
                decryptToString(providerNameLength, encodedProviderName, providerNameOut);
                Class<?> providerClass = Class.forName((String) providerNameOut[0]);
                int getterNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                int[] encodedGetterName = {};
                Object[] getterNameOut = new Object[1];
                decryptToString(getterNameLength, encodedGetterName, getterNameOut);
                // A static no-argument method found by name supplies a Context; its application
                // context is used, and without one the method returns without checking anything.
                Context context = (Context) providerClass.getMethod((String) getterNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return;
                }
                int code;
                try {
                    Object[] args = {this};
                    byte first = (byte) keyBytes[25];
                    byte third = (byte) -keyBytes[32];
                    Object[] classNameOut = new Object[1];
                    decodeStringC(first, (byte) (first | 0x24), third, classNameOut);
                    Class<?> targetClass = Class.forName((String) classNameOut[0]);
                    byte nameFirst = (byte) keyBytes[25];
                    byte nameThird = (byte) (keyBytes[30] + 1);
                    Object[] methodNameOut = new Object[1];
                    decodeStringC(nameFirst, (byte) (nameFirst | 0x15), nameThird, methodNameOut);
                    // The reflective call gets this view as its only argument and must return an
                    // Integer. On failure the cause, when present, is rethrown in place of the
                    // reflection wrapper, so callers see the underlying error.
                    code = (Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order (context, code, 4) matches the parameter types built
                    // below: a class looked up by name, then two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = code;
                    args[0] = context;
                    Class<?> targetClass = Class.forName(decodeStringB((byte) -encodedTextA[47], (byte) encodedTextA[57], (byte) -encodedTextA[47]));
                    String methodName = decodeStringB((byte) encodedTextA[57], (byte) -encodedTextA[47], (byte) encodedTextA[57]);
                    Class[] parameterTypes = new Class[3];
                    byte first = (byte) keyBytes[9];
                    byte second = (byte) keyBytes[7];
                    byte third = (byte) keyBytes[25];
                    Object[] typeNameOut = new Object[1];
                    decodeStringC(first, second, third, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Class holderClass = (Class) ClassResolver.resolve((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)
                        + 113, (char) (TextUtils.indexOf("", '0') + 1), 24 - (ViewConfiguration.getTapTimeout() >> 16));
                byte first = (byte) encodedTextB[17];
                byte second = (byte) first;
                // The rebuilt arrays are stored first; the time value stored below becomes the
                // stored value tested against 1903 on later calls.
                holderClass.getField(decodeStringA(first, second, (byte) second)).set(null, values);
                long current;
                try {
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    int nameLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 21;
                    int[] encodedName = {};
                    Object[] nameOut = new Object[1];
                    decryptToString(nameLength, encodedName, nameOut);
                    Class<?> targetClass = Class.forName((String) nameOut[0]);
                    int methodLength = 14 - TextUtils.lastIndexOf("", '0');
                    int[] encodedMethod = {};
                    Object[] methodOut = new Object[1];
                    decryptToString(methodLength, encodedMethod, methodOut);
                    // This time value is read through the same decrypted class and method names as
                    // the one used in the staleness test.
                    current = ((Long) targetClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedCurrent = current;
                Class storeClass = (Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 114,
                        (char) Gravity.getAbsoluteGravity(0, 0), TextUtils.getOffsetBefore("", 0) + 24);
                byte storeFirst = (byte) (encodedTextB[17] - 1);
                byte storeSecond = (byte) storeFirst;
                storeClass.getField(decodeStringA(storeFirst, storeSecond, (byte) storeSecond)).set(null, boxedCurrent);
            }
            // Only element 0 of each array is compared; when they are equal, onShown returns
            // normally.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch both reflective calls receive the arrays and their results are
                // collected before a RuntimeException is thrown with the first array's value as
                // its message.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {values};
                    firstResult = ((Class) ClassResolver.resolve(1187 - KeyEvent.getDeadChar(0, 0),
                            (char) (16058 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            47 - android.os.Process.getGidForName(""))).getMethod("read", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {values};
                    secondResult = ((Class) ClassResolver.resolve(1187 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (16058 - KeyEvent.normalizeMetaState(0)),
                            48 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked ones included, leaves onShown unchanged in type through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable propagates
        // as it is; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void unbindController() {

    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        // This view saves and restores no state.
        return false;
    }
    public static final int ICON_OFFSET = 135;
    public static final byte[] encodedTextA = new byte[]{};
    public static final int encodedTextALength = 184;
    public static final byte[] encodedTextB = new byte[]{};
    public static final int encodedTextBLength = 188;
    /**
     * decryptToString XORs each entry with a long constant and casts back to int, so only the
     * constant's low 32 bits affect the key.
     */
    private static int[] keyWords = new int[]{};

    // Decodes pairs of ints with a 16-round Feistel routine and keeps the first sv chars.
    private static void decryptToString(int sv, int[] data, Object[] objs) {
        // Each pair of ints in data yields four chars, so data.length must be even and sv at most
        // 2 * data.length, or an index exception follows.
        BlockCipherState v = new BlockCipherState();
        char[] res = new char[4];
        int end = data.length << 1;
        char[] ret = new char[end];

        int[] s = keyWords;
        if (s != null) {
            int a = s.length;
            int[] sA = new int[a];
            for (int i = 0; i < a; i++) {
                sA[i] = (int) (s[i] ^ 0x728e68dfe813df46L);
            }
            s = sA;
        }

        // key[0] through key[17] are read for every block, so the key must have at least 18
        // entries. mixKey is applied to it before and after each block.
        int[] key = s.clone();
        v.index = 0;

        while (v.index < data.length) {
            // Each int is split into two unsigned 16-bit chars and joined back, so left and right
            // hold the original ints. For example, 0x00410042 becomes 0x0041 and 0x0042, then
            // 0x00410042 again.
            res[0] = (char) (data[v.index] >> 16);
            res[1] = (char) data[v.index];
            res[2] = (char) (data[v.index + 1] >> 16);
            res[3] = (char) data[v.index + 1];

            v.left = (res[0] << 16) + res[1];
            v.right = (res[2] << 16) + res[3];


            BlockCipherState.mixKey(key);

            // Each of the 16 rounds XORs a key word into left and the round function of left into
            // right, then swaps the halves. The swap after the loop undoes the last one before
            // key[16] and key[17] are applied.
            for (int ii = 0; ii < 16; ii++) {
                v.left ^= key[ii];
                v.right ^= BlockCipherState.roundFunction(v.left);
                int t = v.left;
                v.left = v.right;
                v.right = t;
            }
            int t = v.left;
            v.left = v.right;
            v.right = t;

            v.right ^= key[16];
            v.left ^= key[17];
            // The unsigned shift keeps the high half free of sign bits, and the char cast keeps
            // the low 16 bits.
            res[0] = (char) (v.left >>> 16);
            res[1] = (char) v.left;
            res[2] = (char) (v.right >>> 16);
            res[3] = (char) v.right;

            BlockCipherState.mixKey(key);


            // index advances by 2 per block, so block output lands at 2 * index through 2 * index
            // + 3; at index 2 that is positions 4 to 7.
            ret[v.index << 1] = res[0];
            ret[(v.index << 1) + 1] = res[1];
            ret[(v.index << 1) + 2] = res[2];
            ret[(v.index << 1) + 3] = res[3];

            v.index += 2;

        }

        objs[0] = new String(ret, 0, sv);
    }

    // Builds a string from running differences over encodedTextB.
    private static String decodeStringA(short s, short v, byte p) {
        // The output length is 28 - 24 * s, reading starts at index 7 - 3 * v, and the first byte
        // is 82 + 32 * p. For example, s = 0 and v = 0 give 28 bytes and a start at index 7.
        int cv = 82 + (32 * p);
        byte[] data = ZIndexMoveView.encodedTextB;
        final int n = 28 - (s * 24);
        int i = 7 - (v * 3);
        final byte[] array = new byte[n];
        int o = 0;
        final int n2 = n - 1;

        if (data == null) {
            final int start = i;
            i += 1;
            cv += -start;
        }

        while (true) {
            // A byte is written before the end test, so exactly n bytes are produced from n - 1
            // table bytes, each step subtracting the next table byte from the running value.
            array[o] = (byte) cv;
            if (o == n2) {
                break;
            }
            o++;
            byte d = data[i];
            i += 1;
            cv += -d;
        }

        // The String(byte[], int) constructor puts 0 in each char's high byte, so every byte
        // becomes the char with its unsigned value, with no charset decoding.
        return new String(array, 0);
    }

    // Builds a string from running differences over encodedTextA.
    private static String decodeStringB(int v, short s, int n) {
        // The output length is 28 + 32 * n, reading starts at index 4 + 27 * v, and the first byte
        // is 99 - 17 * s. Each step subtracts the next byte and 7; with n = 0 and v = 0, data[4]
        // to data[30] are read.
        int e = 99 - s * 17;
        byte[] data = ZIndexMoveView.encodedTextA;
        int s0 = 4 + v * 27;
        int o;
        final byte[] array = new byte[28 + n * 32];
        int n2 = array.length - 1;
        o = 0;

        if (data == null) {
            e = s0 + -n2 - 7;
            s0 += 1;
        }

        while (true) {
            array[o] = (byte) e;
            if (o == n2) {
                break;
            }
            ++o;
            byte d = data[s0];
            s0 += 1;
            e = e + -d - 7;
        }

        return new String(array, 0);
    }

    // Builds a string from running differences over keyBytes.
    private static void decodeStringC(byte b, short s, short v, Object[] o) {
        // The output length is 16 + 7 * b and the first byte is 97 + v. The index is raised before
        // each read, so the first byte read is data[s + 5]. Each step subtracts the byte and 4;
        // with b = 0 and s = 0, data[5] to data[19] are read, and the result is returned through
        // o[0].
        int vv = 97 + v;
        byte[] data = ZIndexMoveView.keyBytes;
        int s1 = 4 + s;
        int n = 0;
        int n2 = 16 + (b * 7);

        byte[] array = new byte[n2];
        final int n3 = n2 - 1;

        if (data == null) {
            vv = vv - n3 - 4;
        }

        while (true) {
            s1 += 1;
            array[n] = (byte) vv;
            if (n == n3) {
                break;
            }
            ++n;
            vv = vv - data[s1] - 4;
        }

        o[0] = new String(array, 0);

    }

    /**
     * Read by decodeStringC and directly by onShown, which takes some of the decoders' arguments
     * from its entries.
     */
    private static byte[] keyBytes = new byte[]{};
}

/*
 * Binds the filter fragment layout to its root, expandable list and progress bar, and makes
 * getRoot run a reflective consistency check before it hands back the root. inflate inflates a
 * fixed layout resource and passes the view to bind, which looks the two child views up by ID and
 * throws a NullPointerException naming the first one it cannot find. When dataTable is not empty,
 * getRoot either reuses a pair of counter arrays cached in a static field or builds them from the
 * application Context, storing them with a timestamp, and throws if the two counters differ. The
 * private helpers turn the static tables, seeds and char keys into the class, method and field
 * names those reflective calls need.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.List;

import support.ClassResolver;
import support.IndexHolder;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentFilterBinding {
    /**
     * lookupNameAlt reads this table as a run of steps, and entries 47 and 57 supply its start,
     * size and first arguments in getRoot.
     */
    public static final byte[] keyTable = {};
    public static final int keyTableSeed = 153;
    /**
     * Its length decides whether getRoot runs the check at all, entry 17 seeds every field-name
     * lookup, and lookupName reads successive bytes as decrements.
     */
    public static final byte[] dataTable = {};
    public static final int dataTableSeed = 53;
    /**
     * decodeSecondary reads this table as a run of increments, and entries 1, 7, 9 and 25 supply
     * its arguments in getRoot.
     */
    private static byte[] secondaryTable = {};
    public static final int secondaryTableSeed = 85;
    /**
     * Each key is XORed with the same long constant and cut back to char to give one of the four
     * round keys in decodeString.
     */
    private static char charKeyA = '\u9311';
    private static char charKeyB = '\u8abd';
    private static char charKeyC = '\u3653';
    private static char charKeyD = '\ub113';

    public final ProgressBar loadingProgressBar;
    /**
     * It holds the same view as filtersCL, because bind passes the bound view for both.
     */
    private final RootLayout rootView;
    public final ExpandableListView filtersList;
    public final RootLayout filtersCL;

    /**
     * Returns the root layout, and any checked throwable from the reflective steps leaves
     * unwrapped through rethrow.
     */
    public final View getRoot() {
        // The check's tables were left empty in the first commit: it is passed by.
        if (dataTable.length == 0) {
            return getRootView();
        }
        try {
            Object[] counters;
            boolean isValid;
            // The cached counters are reused while the stored timestamp is set and recent enough.
            try {
                // The Android calls here give fixed values for these inputs:
                // getPackedPositionGroup(0) is 0, combineMeasuredStates(0, 0) is 0 and
                // getMirror('0') is 48, so resolve gets 114, 0 and 24.
                Class cacheClass = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 114,
                        (char) View.combineMeasuredStates(0, 0), AndroidCharacter.getMirror('0') - 24);
                // The timestamp field name comes from (d-1, d, d-1) with d = dataTable[17], while
                // the counters field uses (d, d-1, d), so the two lookups name different fields.
                byte timeFieldStart = (byte) (dataTable[17] - 1);
                byte timeFieldSize = dataTable[17];
                long lastUpdate = cacheClass.getField(lookupName(timeFieldStart, timeFieldSize, (byte) (timeFieldSize - 1)))
                        .getLong(null);
                // A stored value of -1 is treated as no timestamp yet, so the counters are
                // rebuilt.
                if (lastUpdate == -1L) {
                    isValid = false;
                } else {
                    Object[] clockClassName = new Object[1];
                    // MeasureSpec.getMode(0) is 0, so the decoded class name keeps 22 chars, and
                    // the window touch slop shifted right by 8 is 0, so the method name keeps 15.
                    decodeString(View.MeasureSpec.getMode(0) + 22, new char[]{}, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    Object[] clockMethodName = new Object[1];
                    decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 15, new char[]{}, clockMethodName);
                    // The cache stays valid while the stored time plus 2017 has not been passed by
                    // the current clock value; with a stored value of 1000, a clock value of 3000
                    // gives 3017 >= 3000 and a reuse, while 3100 forces a rebuild.
                    isValid = lastUpdate + 2017L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                            .invoke(null)).longValue();
                }
            } catch (Exception e) {
                // Any failure while reading the timestamp becomes a RuntimeException with no
                // message and no cause.
                throw new RuntimeException();
            }
            if (isValid) {
                // For any thread id below 2^22 the shift gives 0, and with a positive
                // elapsed-nanos count the sign minus one is 0, so this is the same 114, 0, 24
                // class as above.
                int classSeed = 114 - (android.os.Process.myTid() >> 22);
                long nanos = SystemClock.elapsedRealtimeNanos();
                Class cacheClass = (Class) ClassResolver.resolve(classSeed,
                        (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1), 24 - Color.blue(0));
                byte fieldSeed = dataTable[17];
                counters = (Object[]) cacheClass.getField(lookupName(fieldSeed, (byte) (fieldSeed - 1), dataTable[17]))
                        .get(null);
            } else {
                Object[] contextClassName = new Object[1];
                // keyCodeFromString("") is 0 and getMaxKeyCode() >> 16 is 0, so the names keep 26
                // and 18 chars.
                decodeString(KeyEvent.keyCodeFromString("") + 26, new char[]{}, contextClassName);
                Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                Object[] contextMethodName = new Object[1];
                decodeString(18 - (KeyEvent.getMaxKeyCode() >> 16), new char[]{}, contextMethodName);
                // The named method is static and takes no arguments; if it yields no Context, or
                // one without an application Context, the root is returned with no check.
                Context context = (Context) contextHolder.getMethod((String) contextMethodName[0]).invoke(null,
                        (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return getRootView();
                }
                int seed;
                try {
                    Object[] seedClassName = new Object[1];
                    // Both names use secondaryTable[25] as their size and differ only in the first
                    // value and in the start, ORed with 0x24 or with 0x15.
                    decodeSecondary(secondaryTable[1], secondaryTable[25], (byte) (secondaryTable[25] | 0x24),
                            seedClassName);
                    Class<?> seedClass = Class.forName((String) seedClassName[0]);
                    Object[] seedMethodName = new Object[1];
                    decodeSecondary((byte) (secondaryTable[1] - 1), secondaryTable[25],
                            (byte) (secondaryTable[25] | 0x15), seedMethodName);
                    // The seed comes from a static one-argument method that gets this binding as
                    // its argument.
                    seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null,
                            new Object[]{this});
                } catch (Throwable e) {
                    // A failure inside the invoked method arrives wrapped, so its cause is
                    // rethrown in its place; any other throwable is rethrown unchanged and leaves
                    // through the outer catch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Class<?> counterClass = Class.forName(lookupNameAlt(keyTable[57], (byte) -keyTable[47],
                            keyTable[57]));
                    String counterMethod = lookupNameAlt((byte) -keyTable[47], keyTable[57], (byte) -keyTable[47]);
                    Object[] contextTypeName = new Object[1];
                    decodeSecondary(secondaryTable[25], secondaryTable[7], secondaryTable[9], contextTypeName);
                    Class[] parameterTypes = {Class.forName((String) contextTypeName[0]), int.class, int.class};
                    // The counter method takes the Context, the seed and 4, and its result must be
                    // an array whose first two elements are int arrays.
                    counters = (Object[]) counterClass.getMethod(counterMethod, parameterTypes).invoke(null,
                            new Object[]{context, seed, 4});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class counterCache = (Class) ClassResolver.resolve(
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 114,
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        24 - ExpandableListView.getPackedPositionGroup(0L));
                byte fieldSeed = dataTable[17];
                // Storing the counters in the static field lets later calls inside the time window
                // skip the rebuild.
                counterCache.getField(lookupName(fieldSeed, (byte) (fieldSeed - 1), dataTable[17])).set(null, counters);
                long now;
                try {
                    Object[] clockClassName = new Object[1];
                    // These arguments reduce to 22 and 15 as in the earlier timestamp read, so the
                    // same clock method is called.
                    decodeString(22 - KeyEvent.getDeadChar(0, 0), new char[]{}, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    Object[] clockMethodName = new Object[1];
                    decodeString(15 - TextUtils.getTrimmedLength(""), new char[]{}, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // getMirror('0') is 48 and Color.rgb(0, 0, 0) is -16777216, so resolve gets 114, 0
                // and 24, the same class that holds the counters.
                Class timeCache = (Class) ClassResolver.resolve(162 - AndroidCharacter.getMirror('0'),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), -16777192 - Color.rgb(0, 0, 0));
                byte timeFieldStart = (byte) (dataTable[17] - 1);
                byte timeFieldSize = dataTable[17];
                // The timestamp is written only after the counters, so it never marks an empty
                // field as recent.
                timeCache.getField(lookupName(timeFieldStart, timeFieldSize, (byte) (timeFieldSize - 1))).set(null, now);
            }
            // Both counters must agree; otherwise the mismatch is reported and the call fails.
            int expected = ((int[]) counters[1])[0];
            // Only element 0 of each int array is compared.
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object readResult;
                try {
                    // indexOf on an empty string gives -1 and getPackedPositionChild(0) gives -1,
                    // so resolve gets 1187, 16058 and 48.
                    readResult = ((Class) ClassResolver.resolve(1186 - TextUtils.indexOf("", '0'),
                            (char) (16058 - (ViewConfiguration.getTapTimeout() >> 16)),
                            47 - ExpandableListView.getPackedPositionChild(0L))).getMethod("read", Object[].class)
                            .invoke(null, new Object[]{counters});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(readResult);
                Object secondResult;
                try {
                    // These reduce to the same 1187, 16058 and 48, so the second report comes from
                    // another static method of the same class.
                    int classSeed = TextUtils.indexOf("", '0', 0, 0) + 1188;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    secondResult = ((Class) ClassResolver.resolve(classSeed,
                            (char) (16058 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
                            KeyEvent.keyCodeFromString("") + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, new Object[]{counters});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondResult);
                // The failure message is the actual counter value.
                throw new RuntimeException(String.valueOf(actual));
            }
            return getRootView();
        } catch (Throwable undeclared) {
            // rethrow only throws, and the throw keyword here lets the compiler see that the
            // method cannot complete normally.
            throw rethrow(undeclared);
        }
    }

    private FragmentFilterBinding(RootLayout rootView, RootLayout filtersCL, ExpandableListView filtersList,
            ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.filtersCL = filtersCL;
        this.filtersList = filtersList;
        this.loadingProgressBar = loadingProgressBar;
    }

    public final RootLayout getRootView() {
        return rootView;
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // The layout is inflated with attachment off and added by hand, so bind gets the inflated
        // root itself and not the parent; attachToParent true with a null group throws from
        // addView.
        View view = inflater.inflate(2131624112, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static FragmentFilterBinding bind(View view) {
        // The bound view is cast to the root type and used as both rootView and filtersCL.
        RootLayout filtersCL = (RootLayout) view;
        // id tracks the lookup that failed: it stays on the list ID unless the list is found and
        // the progress bar is not.
        int id = R.id.filters_list;
        ExpandableListView filtersList = (ExpandableListView) ViewFinder.findChildViewById(view, R.id.filters_list);
        if (filtersList != null) {
            ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(view,
                    R.id.loading_progressBar);
            if (loadingProgressBar != null) {
                return new FragmentFilterBinding(filtersCL, filtersCL, filtersList, loadingProgressBar);
            }
            id = R.id.loading_progressBar;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Decodes pairs of chars with 16 rounds keyed by the four char keys.
    private static void decodeString(int length, char[] input, Object[] result) {
        // Input is read two chars at a time, so its length has to be even for the paired reads to
        // stay in bounds.
        IndexHolder cursor = new IndexHolder();
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < input.length) {
            block[0] = input[cursor.position];
            block[1] = input[cursor.position + 1];
            // Each of the 16 rounds subtracts key-mixed terms, the second char first, and lowers
            // delta by 40503 in int arithmetic, so delta goes 58224, 17721, -22782 and on.
            int delta = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] = (char) (block[1] - (((block[0] << 4) + ((char) (charKeyD ^ 0x8e061bb77d6408b4L))) ^ ((block[0] + delta) ^ ((block[0] >>> 5) + ((char) (charKeyB ^ 0x8e061bb77d6408b4L))))));
                block[0] = (char) (block[0] - (((block[1] << 4) + ((char) (charKeyC ^ 0x8e061bb77d6408b4L))) ^ ((block[1] + delta) ^ ((block[1] >>> 5) + ((char) (charKeyA ^ 0x8e061bb77d6408b4L))))));
                delta -= 40503;
            }
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            cursor.position += 2;
        }
        // Only the first length chars are kept, so any padding in the last pair is dropped.
        result[0] = new String(output, 0, length);
    }

    private static String lookupName(int start, int size, int first) {
        byte[] table = dataTable;
        // With size 1 the name has 28 bytes, and its first byte is first * 32 + 82 cut to a byte.
        byte[] out = new byte[(size * 24) + 4];
        int last = out.length - 1;
        int value = (first * 32) + 82;
        // The index is raised before each read, so the first table entry used is 7 - 3 * start and
        // each later byte is the previous one minus that entry.
        int index = 6 - (start * 3);
        int pos = 0;
        if (table == null) {
            value = last + -index;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // With a zero high byte this constructor maps each byte b to the char b & 0xff.
                return new String(out, 0);
            }
            pos++;
            index++;
            value += -table[index];
        }
    }

    private static String lookupNameAlt(byte start, byte size, int first) {
        byte[] table = keyTable;
        // The name has size * 32 + 28 bytes, starting at 99 - first * 17, and each next byte
        // subtracts the table entry and 7 more.
        byte[] out = new byte[(size * 32) + 28];
        int last = out.length - 1;
        int value = 99 - (first * 17);
        // Unlike lookupName, the entry at the starting index is read before the index moves.
        int origin = 31 - (start * 27);
        int index = origin;
        if (table == null) {
            index++;
            value = origin + -value - 7;
        }
        int pos = 0;
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte step = table[index];
            index++;
            value = value + -step - 7;
        }
    }

    private static void decodeSecondary(int first, byte size, byte start, Object[] result) {
        byte[] table = secondaryTable;
        // The name has size * 7 + 16 bytes, starting at first + 97, and each next byte adds the
        // table entry and subtracts 4.
        byte[] out = new byte[(size * 7) + 16];
        int last = out.length - 1;
        int value = first + 97;
        // The index is raised before each read, so the first entry used is start + 5.
        int index = start + 4;
        int pos = 0;
        if (table == null) {
            value = (value + last) - 4;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            } else {
                pos++;
                index++;
                value = (value + table[index]) - 4;
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable, checked or not, reaches the
        // caller unchanged.
        throw (T) thrown;
    }
}

/*
 * Buffers characters from a mark-capable Reader into a 4096-char window and gives an HTML
 * tokenizer cursor operations: peek, consume, and scans that stop at given characters and return
 * the scanned text through a small string cache. Most reads call fill first, which slides the
 * window forward once position passes refillThreshold, adding the consumed count to bufferOffset
 * so that position and markPosition stay relative to the window. initRuntimeState and
 * matchesLetter also load or compute a counter array by reflection, store it and a clock reading
 * in static fields of classes returned by ClassRegistry.lookup, and compare two ints from it
 * before doing their own work. The names used in those reflective calls come from three byte-table
 * decoders and one char-table decoder at the end of the class.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.noties.markwon.html.jsoup.UncheckedIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CharacterReader {
    /**
     * Byte table that decodeNameB reads deltas from; callers also index it to derive the decoder
     * keys.
     */
    public static final byte[] nameDataB = {};
    public static final int nameSeedB;
    /**
     * Byte table for decodeNameA; entries 2, 17, 34 and 35 also serve as keys at the call sites.
     */
    public static final byte[] nameDataA;
    /**
     * Masked with 0xad or 0x1f at the call sites to form decodeNameA keys.
     */
    public static final int nameSeedA;
    /**
     * Byte table for decodeNameC; entries 7, 25, 31 and 32 are also read as keys by callers.
     */
    private static byte[] nameDataC;
    public static final int nameSeedC;
    /**
     * Chooses the byte-array branch of decodeString; it is set only in the static block, so the
     * byte branch runs.
     */
    private static boolean useBytesPath;
    /**
     * Char table that decodeString unscrambles and then indexes to produce output chars.
     */
    private static char[] scrambleChars;
    private static boolean useCharsPath;
    /**
     * XORed with a long constant in decodeString to give the value subtracted from each table
     * char.
     */
    private static int scrambleSeed;

    /**
     * Window of input chars; valid data runs from 0 to bufLength and starts at absolute input
     * offset bufferOffset.
     */
    public final char[] buffer;
    /**
     * Slots for short strings shared by cachedString; its length must stay a power of two because
     * the slot is chosen by masking with length minus one.
     */
    public final String[] stringCache;
    /**
     * Absolute input offset of buffer[0]; each slide adds the position reached in the old window.
     */
    int bufferOffset;
    /**
     * Window-relative mark that fill resets to 0 on every slide and initRuntimeState rewinds
     * position to.
     */
    int markPosition;
    /**
     * Window-relative index of the next char; consume can push it past bufLength at end of input,
     * so checks use >=.
     */
    public int position;
    private final Reader reader;
    /**
     * Count of chars the last successful read stored in buffer.
     */
    private int bufLength;
    /**
     * Position at which fill slides the window; starts at 0, so the first fill always reads.
     */
    private int refillThreshold;

    static {
        // The byte branch of decodeString is chosen because useBytesPath is true, which leaves the
        // chars and ints arguments unused there.
        nameSeedB = 178;
        nameDataA = new byte[]{};
        nameSeedA = 119;
        nameDataC = new byte[]{};
        nameSeedC = 12;
        useBytesPath = true;
        scrambleChars = new char[]{};
        useCharsPath = true;
        scrambleSeed = 421189403;
    }

    /**
     * fill reads ahead with mark and reset and then skips forward, so a Reader without mark
     * support is rejected before any read.
     */
    private CharacterReader(Reader reader) {
        this.stringCache = new String[128];
        if (!reader.markSupported()) {
            throw new IllegalArgumentException("Must be true");
        }
        this.reader = reader;
        this.buffer = new char[4096];
        // Loads the first window; with position and refillThreshold both 0 the threshold check
        // passes.
        this.fill();
    }

    /**
     * StringReader supports mark, so this constructor always passes the mark check.
     */
    public CharacterReader(String s) {
        this(new StringReader(s));
    }

    /**
     * Slides the window when the cursor has reached refillThreshold. The reader sits at the start
     * of the current window, so skipping position chars moves it to the cursor; mark and reset
     * bring it back there after the read, which makes the new window start at the cursor. Example:
     * a 4096-char first read sets the threshold to 3072; after 3100 chars are consumed, fill skips
     * 3100, reads the next window, adds 3100 to bufferOffset and sets position to 0.
     */
    private void fill() {
        if (this.position < this.refillThreshold) {
            return;
        }
        try {
            this.reader.skip(this.position);
            this.reader.mark(4096);
            final int read = this.reader.read(this.buffer);
            this.reader.reset();
            // At end of input the buffer, bufLength and position are left as they were, and
            // callers see end through position >= bufLength.
            if (read == -1) {
                return;
            }
            this.bufLength = read;
            this.bufferOffset += this.position;
            this.position = 0;
            this.markPosition = 0;
            // Capping the threshold at 3072 leaves at least 1024 chars of lookahead in a full
            // window for scans such as indexOf and matchConsume, which look only inside the
            // window.
            this.refillThreshold = ((read > 3072) ? 3072 : read);
        } catch (IOException ex) {
            // Reader failures surface as an unchecked exception so the scanning methods need no
            // throws clause.
            throw new UncheckedIOException(ex);
        }
    }

    public final boolean isEof() {
        this.fill();
        return this.position >= this.bufLength;
    }

    public final char peek() {
        this.fill();
        return (this.position >= this.bufLength) ? '\uffff' : this.buffer[this.position];
    }

    public final char consume() {
        this.fill();
        final char c = (this.position >= this.bufLength) ? '\uffff' : this.buffer[this.position];
        ++this.position;
        return c;
    }

    /**
     * Gets a counter array either from a cached static field, when the stored clock reading is set
     * and recent enough, or by computing it from the application context and a hash of this
     * reader, then stores the array and a new clock reading. When the ints at counters[1][0] and
     * counters[0][0] agree, or no context is available, position is rewound to markPosition; on
     * disagreement two static methods are called with the counters and a RuntimeException carrying
     * the counters[0][0] value is thrown.
     */
    final void initRuntimeState() {
        try {
            Object[] counters;
            loadCounters: {
                reloadCounters: {
                    // The cached counters are used unless they are missing or too old
                    try {
                        // Each lookup argument mixes a constant with a platform reading; any key
                        // repeat delay below 65536 shifts to 0, giving an id of 114.
                        int holderId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 114;
                        char holderKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // A non-negative thread time compares above -1, so the third lookup
                        // argument is 25 minus 1, which is 24.
                        long cachedAt = ((Class) ClassRegistry.lookup(holderId, holderKey,
                                25 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                .getField(decodeNameA((byte) (nameDataA[17] - 1), (byte) nameDataA[35], (byte) (nameSeedA & 0xad))).getLong(null);
                        // A stored value of -1 means no clock reading has been saved yet, so the
                        // counters are computed instead of read.
                        if (cachedAt == -1L) {
                            break reloadCounters;
                        }
                        int clockClassKey = TextUtils.lastIndexOf("", '0', 0) + 128;
                        byte[] clockClassData = {};
                        Object[] clockClassName = new Object[1];
                        // decodeString returns its result through the one-element array rather
                        // than a return value.
                        decodeString(clockClassKey, null, clockClassData, null, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodKey = Color.red(0) + 127;
                        byte[] clockMethodData = {};
                        Object[] clockMethodName = new Object[1];
                        decodeString(clockMethodKey, null, clockMethodData, null, clockMethodName);
                        // The cached counters are reused only while the stored reading is within
                        // 1977 of the value returned by the decoded static method; beyond that
                        // they are recomputed.
                        if (cachedAt + 1977L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break reloadCounters;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while checking the cache becomes a
                        // RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassRegistry.lookup((ViewConfiguration.getPressedStateDuration() >> 16)
                            + 114, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 24);
                    byte[] names = nameDataA;
                    counters = (Object[]) holder.getField(decodeNameA((byte) 24, (byte) names[2], (byte) names[34])).get(null);
                    break loadCounters;
                }
                // Recompute path: a Context is obtained by invoking a decoded no-argument static
                // method on a decoded class.
                int contextClassKey = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
                byte[] contextClassData = {};
                Object[] contextClassName = new Object[1];
                decodeString(contextClassKey, null, contextClassData, null, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int contextMethodKey = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                byte[] contextMethodData = {};
                Object[] contextMethodName = new Object[1];
                decodeString(contextMethodKey, null, contextMethodData, null, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                // The application context is preferred when one is returned, since only it is
                // passed on to the compute step.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the counters are neither computed nor compared; the cursor is
                // just rewound to the mark.
                if (context == null) {
                    this.position = this.markPosition;
                    return;
                }
                int readerHash;
                try {
                    // The reader itself is the argument of the hash method, which takes one Object
                    // and returns an Integer.
                    Object[] hashArgs = {this};
                    byte hashClassKey = (byte) nameDataC[25];
                    byte hashClassShift = (byte) nameDataC[7];
                    Object[] hashClassName = new Object[1];
                    decodeNameC(hashClassKey, (byte) hashClassKey, hashClassShift, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodKey = (byte) nameDataC[31];
                    byte hashMethodShift = (byte) nameDataC[7];
                    Object[] hashMethodName = new Object[1];
                    decodeNameC(hashMethodKey, hashMethodShift, (byte) hashMethodShift, hashMethodName);
                    readerHash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The compute method takes (Context, int, int) and is called with the context,
                    // the reader hash and 4.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = readerHash;
                    computeArgs[0] = context;
                    byte classLengthKey = (byte) nameDataB[18];
                    byte classValueKey = (byte) classLengthKey;
                    Class<?> computeClass = Class.forName(decodeNameB(classLengthKey, classValueKey, (byte) (classValueKey - 1)));
                    byte methodKey = (byte) (nameDataB[18] - 1);
                    String computeMethod = decodeNameB(methodKey, (byte) methodKey, (byte) nameDataB[18]);
                    Class[] parameterTypes = new Class[3];
                    byte contextTypeShift = (byte) nameDataC[32];
                    byte contextTypeLength = (byte) nameDataC[25];
                    Object[] contextTypeName = new Object[1];
                    // The first parameter type is a class whose name decodeNameC produces from
                    // offset key 37.
                    decodeNameC((short) 37, contextTypeShift, contextTypeLength, contextTypeName);
                    parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    counters = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class counterHolder = (Class) ClassRegistry.lookup(View.resolveSizeAndState(0, 0, 0) + 114,
                        (char) (android.os.Process.myPid() >> 22), 23 - TextUtils.lastIndexOf("", '0', 0, 0));
                byte[] counterNames = nameDataA;
                // Stores the computed counters so later calls within the freshness window can skip
                // recomputing them.
                counterHolder.getField(decodeNameA((byte) 24, (byte) counterNames[2], (byte) counterNames[34])).set(null, counters);
                long now;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int clockClassKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
                    byte[] clockClassData = {};
                    Object[] clockClassName = new Object[1];
                    decodeString(clockClassKey, null, clockClassData, null, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int clockMethodKey = 127 - KeyEvent.keyCodeFromString("");
                    byte[] clockMethodData = {};
                    Object[] clockMethodName = new Object[1];
                    decodeString(clockMethodKey, null, clockMethodData, null, clockMethodName);
                    // Takes the same kind of clock reading that the freshness check compares
                    // against.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeHolder = (Class) ClassRegistry.lookup(114 - Color.argb(0, 0, 0, 0),
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        android.os.Process.getGidForName("") + 25);
                byte[] timeNames = nameDataA;
                timeHolder.getField(decodeNameA((byte) (timeNames[17] - 1), (byte) timeNames[35], (byte) (nameSeedA & 0xad))).set(null, timestamp);
            }
            // counters must hold int arrays at indexes 0 and 1; only their first elements are
            // compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {counters};
                    // Each of the two static methods takes the whole counter array as a single
                    // Object[] argument.
                    first = ((Class) ClassRegistry.lookup(1187 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (-16761158 - Color.rgb(0, 0, 0)), 48 - (android.os.Process.myPid() >> 22)))
                            .getMethod("read", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] args = {counters};
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int holderId = 1188 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                    char holderKey = (char) (-16761158 - Color.rgb(0, 0, 0));
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    second = ((Class) ClassRegistry.lookup(holderId, holderKey,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                // The message of this exception is the counters[0][0] value.
                throw new RuntimeException(String.valueOf(actual));
            }
            // On a match the cursor returns to markPosition, which is 0 right after any slide.
            this.position = this.markPosition;
        } catch (Throwable t) {
            // rethrow propagates the caught throwable as it is, including checked types, instead
            // of wrapping it.
            throw rethrow(t);
        }
    }

    /**
     * Searches only the current window and returns the match offset relative to position, or -1.
     * Example: window "abcab" at position 0, sequence "cab": the start char 'c' is found at 2,
     * next is 3, last is 3 + 3 - 1 = 5, which fits bufLength 5, chars 3 and 4 match, so 2 is
     * returned. A match crossing bufLength is not found, and an empty sequence fails at charAt(0).
     */
    public final int indexOf(CharSequence sequence) {
        this.fill();
        final char startChar = sequence.charAt(0);
        int next;
        for (int offset = this.position; offset < this.bufLength; offset = next) {
            if (startChar != this.buffer[offset]) {
                do {
                    ++offset;
                } while (offset < this.bufLength && startChar != this.buffer[offset]);
            }
            next = offset + 1;
            final int last = next + sequence.length() - 1;
            if (offset < this.bufLength && last <= this.bufLength) {
                int j = next;
                // Compares the rest of the sequence from its second char; j reaches last only when
                // every char matched.
                for (int k = 1; j < last && sequence.charAt(k) == this.buffer[j]; ++j, ++k) {
                }
                if (j == last) {
                    return offset - this.position;
                }
            }
        }
        return -1;
    }

    /**
     * Stops on the target char without consuming it, returning the text before it; without a match
     * it takes the rest of the window.
     */
    public final String consumeToChar(final char c) {
        this.fill();
        final int start = this.position;
        for (int i = this.position; i < this.bufLength; ++i) {
            if (c == this.buffer[i]) {
                final int index = i - this.position;
                this.position += index;
                return cachedString(this.buffer, this.stringCache, start, index);
            }
        }
        return this.consumeToEnd();
    }

    /**
     * Tests each char against every listed char, so the cost grows with the list length; the
     * stopping char stays unconsumed and an immediate stop yields "".
     */
    public final String consumeToAny(final char... array) {
        this.fill();
        final int position = this.position;
        final int bufLength = this.bufLength;
        final char[] buffer = this.buffer;
    scan:
        while (this.position < bufLength) {
            for (int i = 0; i < array.length; ++i) {
                if (buffer[this.position] == array[i]) {
                    break scan;
                }
            }
            ++this.position;
        }
        return (this.position > position) ? cachedString(this.buffer, this.stringCache, position, this.position - position) : "";
    }

    /**
     * Arrays.binarySearch needs the array sorted ascending; callers must pass sorted chars for the
     * stop test to hold.
     */
    public final String consumeToAnySorted(final char... array) {
        this.fill();
        final int position = this.position;
        final int bufLength = this.bufLength;
        final char[] buffer = this.buffer;
        while (this.position < bufLength && Arrays.binarySearch(array, buffer[this.position]) < 0) {
            ++this.position;
        }
        return (this.position > position) ? cachedString(this.buffer, this.stringCache, position, this.position - position) : "";
    }

    /**
     * Stops before '&', '<' or NUL, where character references, tags and null handling begin.
     */
    public final String consumeData() {
        this.fill();
        final int position = this.position;
        final int bufLength = this.bufLength;
        final char[] buffer = this.buffer;
        while (this.position < bufLength) {
            final char c = buffer[this.position];
            if (c == '&' || c == '<' || c == '\0') {
                break;
            }
            ++this.position;
        }
        return (this.position > position) ? cachedString(this.buffer, this.stringCache, position, this.position - position) : "";
    }

    /**
     * A tag name ends at HTML whitespace, '/', '>' or NUL, none of which is consumed.
     */
    public final String consumeTagName() {
        this.fill();
        final int position = this.position;
        final int bufLength = this.bufLength;
        final char[] buffer = this.buffer;
        while (this.position < bufLength) {
            final char c = buffer[this.position];
            if (c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == ' ' || c == '/' || c == '>' || c == '\0') {
                break;
            }
            ++this.position;
        }
        return (this.position > position) ? cachedString(this.buffer, this.stringCache, position, this.position - position) : "";
    }

    /**
     * Consumes only to the end of the current window, not necessarily to the end of the input.
     */
    public final String consumeToEnd() {
        this.fill();
        final String cachedString = cachedString(this.buffer, this.stringCache, this.position, this.bufLength - this.position);
        this.position = this.bufLength;
        return cachedString;
    }

    /**
     * ASCII letters are accepted by the range tests before the slower Character.isLetter call;
     * with no letters, cachedString returns "".
     */
    public final String consumeLetters() {
        this.fill();
        final int position = this.position;
        int current;
        while ((current = this.position) < this.bufLength) {
            final char c = this.buffer[current];
            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (!Character.isLetter(c)) {
                        break;
                    }
                }
            }
            ++this.position;
        }
        return cachedString(this.buffer, this.stringCache, position, this.position - position);
    }

    /**
     * Consumes letters and then digits, as in a named character reference: from "amp12;" it
     * returns "amp12" and leaves ';' next.
     */
    final String consumeLettersThenDigits() {
        this.fill();
        final int position = this.position;
        while (this.position < this.bufLength) {
            final char c = this.buffer[this.position];
            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (!Character.isLetter(c)) {
                        break;
                    }
                }
            }
            ++this.position;
        }
        while (this.position < this.bufLength) {
            final char c2 = this.buffer[this.position];
            if (c2 < '0' || c2 > '9') {
                break;
            }
            ++this.position;
        }
        return cachedString(this.buffer, this.stringCache, position, this.position - position);
    }

    /**
     * Accepts 0 to 9, A to F and a to f; the next char stays unconsumed.
     */
    final String consumeHexDigits() {
        this.fill();
        final int position = this.position;
        while (this.position < this.bufLength) {
            final char c = this.buffer[this.position];
            if (c < '0' || c > '9') {
                if (c < 'A' || c > 'F') {
                    if (c < 'a' || c > 'f') {
                        break;
                    }
                }
            }
            ++this.position;
        }
        return cachedString(this.buffer, this.stringCache, position, this.position - position);
    }

    final String consumeDigits() {
        this.fill();
        final int position = this.position;
        while (this.position < this.bufLength) {
            final char c = this.buffer[this.position];
            if (c < '0' || c > '9') {
                break;
            }
            ++this.position;
        }
        return cachedString(this.buffer, this.stringCache, position, this.position - position);
    }

    /**
     * isEof has already run fill, so the second fill finds position below the threshold and does
     * not slide the window.
     */
    public final boolean matchesAny(final char... array) {
        if (this.isEof()) {
            return false;
        }
        this.fill();
        final char c = this.buffer[this.position];
        for (final char candidate : array) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs array sorted ascending for the binary search, and returns false at end of input.
     */
    final boolean matchesSorted(char[] array) {
        this.fill();
        return !this.isEof() && Arrays.binarySearch(array, this.buffer[this.position]) >= 0;
    }

    /**
     * Runs the same cache-or-compute counter step as initRuntimeState, with its own holder
     * classes, freshness limit and a two-argument compute method, then reports whether the next
     * char is a letter. letterMatch is set to true before either branch of the counter step, so a
     * letter yields true; end of input or a non-letter yields false.
     */
    public final boolean matchesLetter() {
        try {
            boolean letterMatch;
            verifyCounters: {
                Object[] counters;
                compareCounters: {
                    reloadCounters: {
                        // The cached counters are used unless they are missing or too old
                        try {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float maxVolume = AudioTrack.getMaxVolume();
                            // A zoom timeout above 0 and a maximum volume above 0 give an id of 96
                            // and a key of 0.
                            Class holder = (Class) ClassRegistry.lookup(97
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            byte lengthKey = (byte) (nameSeedA & 0x1f);
                            byte nameByte = nameDataA[17];
                            // Assigned before any break out of the labelled blocks, so every path
                            // that reaches the final letter test has it set.
                            letterMatch = true;
                            byte offsetKey = (byte) (nameByte - 1);
                            long cachedAt = holder.getField(decodeNameA(lengthKey, offsetKey, (byte) offsetKey)).getLong(null);
                            // As in initRuntimeState, -1 means no saved reading and forces a
                            // recompute.
                            if (cachedAt == -1L) {
                                break reloadCounters;
                            }
                            int clockClassKey = 127 - Gravity.getAbsoluteGravity(0, 0);
                            byte[] clockClassData = {};
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassKey, null, clockClassData, null, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodKey = 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            byte[] clockMethodData = {};
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodKey, null, clockMethodData, null, clockMethodName);
                            // The freshness limit here is 1895 instead of the 1977 used in
                            // initRuntimeState.
                            if (cachedAt + 1895L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break reloadCounters;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int holderId = 96 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holder = (Class) ClassRegistry.lookup(holderId,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (android.os.Process.myTid() >> 22) + 18);
                        byte[] names = nameDataA;
                        counters = (Object[]) holder.getField(decodeNameA((byte) 24, (byte) names[2], (byte) names[34])).get(null);
                        break compareCounters;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextClassKey = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    byte[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassKey, null, contextClassData, null, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodKey = KeyEvent.normalizeMetaState(0) + 127;
                    byte[] contextMethodData = {};
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodKey, null, contextMethodData, null, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context the counters are neither computed nor compared, and the
                    // letter test runs directly; position is not rewound here.
                    if (context == null) {
                        break verifyCounters;
                    }
                    int readerHash;
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassKey = (byte) nameDataC[25];
                        byte hashClassShift = (byte) nameDataC[7];
                        Object[] hashClassName = new Object[1];
                        decodeNameC(hashClassKey, (byte) hashClassKey, hashClassShift, hashClassName);
                        Class<?> hashClass = Class.forName((String) hashClassName[0]);
                        byte hashMethodKey = (byte) nameDataC[31];
                        byte hashMethodShift = (byte) nameDataC[7];
                        Object[] hashMethodName = new Object[1];
                        decodeNameC(hashMethodKey, hashMethodShift, (byte) hashMethodShift, hashMethodName);
                        readerHash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // This compute method takes (Context, int): the application context and
                        // the reader hash.
                        Object[] computeArgs = new Object[2];
                        computeArgs[1] = readerHash;
                        computeArgs[0] = context;
                        int holderId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 96;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class computeClass = (Class) ClassRegistry.lookup(holderId,
                                (char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 18);
                        byte lengthKey = (byte) (nameSeedA & 0x1f);
                        byte offsetKey = (byte) (nameDataA[17] - 1);
                        counters = (Object[]) computeClass.getMethod(decodeNameA(lengthKey, offsetKey, (byte) offsetKey), Context.class, int.class).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class counterHolder = (Class) ClassRegistry.lookup(96 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) Color.red(0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18);
                    byte[] counterNames = nameDataA;
                    counterHolder.getField(decodeNameA((byte) 24, (byte) counterNames[2], (byte) counterNames[34])).set(null, counters);
                    long now;
                    try {
                        int clockClassKey = TextUtils.getOffsetAfter("", 0) + 127;
                        byte[] clockClassData = {};
                        Object[] clockClassName = new Object[1];
                        decodeString(clockClassKey, null, clockClassData, null, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodKey = 127 - (android.os.Process.myPid() >> 22);
                        byte[] clockMethodData = {};
                        Object[] clockMethodName = new Object[1];
                        decodeString(clockMethodKey, null, clockMethodData, null, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timeHolder = (Class) ClassRegistry.lookup(96 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (TextUtils.lastIndexOf("", '0') + 1), 18 - TextUtils.getTrimmedLength(""));
                    byte lengthKey = (byte) (nameSeedA & 0x1f);
                    byte offsetKey = (byte) (nameDataA[17] - 1);
                    timeHolder.getField(decodeNameA(lengthKey, offsetKey, (byte) offsetKey)).set(null, timestamp);
                }
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                if (actual != expected) {
                    // On disagreement a MismatchReport is built from counters[0][0],
                    // counters[1][0] and 4.
                    new MismatchReport(actual, expected, 4);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            if (this.isEof()) {
                return false;
            }
            final char c = this.buffer[this.position];
            // Uses the same ASCII-then-Character.isLetter test as consumeLetters.
            return (c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && !Character.isLetter(c) ? false : letterMatch;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Consumes s only when the whole of it lies in the window at position; a match running past
     * bufLength counts as no match.
     */
    public final boolean matchConsume(final String s) {
        this.fill();
        this.fill();
        final boolean startsWith = this.bufLength - this.position >= s.length() &&
                regionMatches(this.buffer, this.position, s.length(), s);
        if (startsWith) {
            this.position += s.length();
            return startsWith;
        }
        return startsWith;
    }

    public final boolean matchConsumeIgnoreCase(final String str) {
        this.fill();
        // The length check comes first, so the loop never indexes past bufLength.
        boolean matched = this.bufLength - this.position >= str.length();
        for (int i = 0; matched && i < str.length(); ++i) {
            // Compares upper-cased chars from both sides, so "Div" matches "DIV" or "div".
            matched = Character.toUpperCase(str.charAt(i)) == Character.toUpperCase(this.buffer[this.position + i]);
        }
        if (matched) {
            this.position += str.length();
            return matched;
        }
        return matched;
    }

    /**
     * Looks for the all-lower and the all-upper forms only, so window text in mixed case such as
     * "ScRiPt" is not found by "script".
     */
    public final boolean containsIgnoreCase(final String s) {
        final String lowerCase = s.toLowerCase(Locale.ENGLISH);
        final String upperCase = s.toUpperCase(Locale.ENGLISH);
        return this.indexOf(lowerCase) > -1 || this.indexOf(upperCase) > -1;
    }

    /**
     * Shows the unread rest of the window without calling fill, so the window does not slide.
     */
    @Override
    public final String toString() {
        return new String(this.buffer, this.position, this.bufLength - this.position);
    }

    /**
     * Strings of 1 to 12 chars are shared through a slot chosen by the low bits of their hash;
     * longer ones are always new and a count below 1 gives "". Example: "ab" hashes to 97 * 31 +
     * 98 = 3105, and 3105 & 127 = 33. A slot holding different text is overwritten, so a collision
     * costs one allocation and never gives wrong text.
     */
    public static String cachedString(final char[] chars, final String[] cache, final int start, final int count) {
        if (count > 12) {
            return new String(chars, start, count);
        }
        if (count < 1) {
            return "";
        }
        int hash = 0;
        int offset = start;
        for (int i = 0; i < count; ++i, ++offset) {
            hash = 31 * hash + chars[offset];
        }
        final int index = hash & cache.length - 1;
        final String cached = cache[index];
        if (cached == null) {
            final String created = new String(chars, start, count);
            cache[index] = created;
            return created;
        }
        // Checks the slot contents, since two different strings can share a slot.
        if (regionMatches(chars, start, count, cached)) {
            return cached;
        }
        final String replaced = new String(chars, start, count);
        cache[index] = replaced;
        return replaced;
    }

    /**
     * Compares count chars of array from start with str, returning false at once when the lengths
     * differ.
     */
    private static boolean regionMatches(final char[] array, int start, int count, final String str) {
        if (count != str.length()) {
            return false;
        }
        int j = 0;
        while (count != 0) {
            if (array[start] != str.charAt(j)) {
                return false;
            }
            ++start;
            --count;
            ++j;
        }
        return true;
    }

    /**
     * Builds a string by walking the input array from its last element to its first; each element
     * plus or minus shift indexes the unscrambled table, and the seed is subtracted from the char
     * found. The result goes into result[0]. Only the array for the chosen branch is read, so the
     * other two may be null.
     */
    private static void decodeString(int shift, char[] chars, byte[] bytes, int[] ints, Object[] result) {
        DecodeCursor cursor = new DecodeCursor();

        char[] table = scrambleChars;
        if (table != null) {
            int length = table.length;
            char[] unscrambled = new char[length];

            for (int i = 0; i < length; ++i) {
                // The char is widened to long for the XOR, and the casts keep only the low 16
                // bits, so only those bits of the constant matter.
                unscrambled[i] = (char) (int) (table[i] ^ 0x81a0efc3191ad732L);
            }

            table = unscrambled;
        }

        // The cast keeps the low 32 bits of the XOR of the long constant and scrambleSeed.
        int seed = (int) (0x81a0efc3191ad732L ^ scrambleSeed);
        if (useBytesPath) {
            cursor.length = bytes.length;
            char[] decoded = new char[cursor.length];

            for (cursor.index = 0; cursor.index < cursor.length; ++cursor.index) {
                decoded[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + shift] - seed);
            }

            result[0] = new String(decoded);
            return;
        }

        if (useCharsPath) {
            cursor.length = chars.length;
            char[] decoded = new char[cursor.length];

            for (cursor.index = 0; cursor.index < cursor.length; ++cursor.index) {
                decoded[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - shift] - seed);
            }

            result[0] = new String(decoded);
            return;
        }

        cursor.length = ints.length;
        char[] decoded = new char[cursor.length];

        for (cursor.index = 0; cursor.index < cursor.length; ++cursor.index) {
            decoded[cursor.index] = (char) (table[ints[cursor.length - 1 - cursor.index] - shift] - seed);
        }

        result[0] = new String(decoded);
    }

    private static String decodeNameA(byte lengthKey, int offsetKey, byte valueKey) {
        int start = 34 - offsetKey * 3;
        int value = 119 - valueKey;
        byte[] data = nameDataA;
        int length = 28 - lengthKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        int dataIndex;
        if (data == null) {
            dataIndex = start + 1;
            pos = 0;
            value = -last + start;
        } else {
            pos = 0;
            dataIndex = start;
        }
        while (true) {
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = data[dataIndex];
            dataIndex++;
            pos = nextPos;
            value = -delta + value;
        }
    }

    /**
     * Emits lengthKey times 33 plus 4 bytes: the first is 114 minus 7 times valueKey, and each
     * later one is the previous byte minus the next table entry minus 1. The index starts at 6
     * minus 3 times offsetKey and is advanced before each read, so the first entry used is one
     * higher. Example: a lengthKey of 0 yields 4 bytes.
     */
    private static String decodeNameB(byte lengthKey, int valueKey, int offsetKey) {
        int dataIndex = 6 - offsetKey * 3;
        int length = lengthKey * 33 + 4;
        int value = 114 - valueKey * 7;
        byte[] data = nameDataB;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            pos = 0;
            value = value + -length - 1;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            dataIndex++;
            if (nextPos == length) {
                return new String(out, 0);
            }
            byte delta = data[dataIndex];
            pos = nextPos;
            value = value + -delta - 1;
        }
    }

    /**
     * Emits 23 minus 7 times lengthKey bytes: the first is 106 minus valueKey, and each later one
     * is the previous byte plus the next table entry minus 4. The index starts at 40 minus
     * offsetKey and is advanced first, so offset key 37 reads its first entry from index 4. The
     * result is returned through result[0].
     */
    private static void decodeNameC(short offsetKey, int valueKey, short lengthKey, Object[] result) {
        int dataIndex = 40 - offsetKey;
        int value = 106 - valueKey;
        int length = 23 - lengthKey * 7;
        byte[] data = nameDataC;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = last + value - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            dataIndex++;
            int nextPos = pos + 1;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            value = value + data[dataIndex] - 4;
            pos = nextPos;
        }
    }

    /**
     * Throws its argument unchanged: the unchecked cast to T is erased, and T is inferred as an
     * unchecked type at each call, so checked throwables pass without a throws clause. It never
     * returns normally, and callers write throw rethrow(t) only so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {
        throw (T) paramThrowable;
    }
}

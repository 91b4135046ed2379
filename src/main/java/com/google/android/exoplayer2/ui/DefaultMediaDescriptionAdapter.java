/*
 * Supplies the notification title, text, tap intent and large icon for the current item, reading
 * each from the player's media metadata. Before producing the icon, getCurrentLargeIcon runs a
 * reflective check whose result array and timestamp live in static fields of a class returned by
 * ClassResolver.resolve. It reuses that result until the stored time plus 2030 falls below a clock
 * reading, and otherwise recomputes and stores both. If the result's two int values differ, two
 * reporting calls run and a RuntimeException is thrown. The private decode helpers build the
 * reflected names from the static byte tables.
 */
package com.google.android.exoplayer2.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import runtime.DecoderState;

/**
 * Holds only the tap intent per instance; every other field is static, so all instances share the
 * tables and keys the decode helpers read.
 */
public final class DefaultMediaDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Never assigned in this class, so it stays null and decodeStringA reads encodedBytesD
     * whenever that table is present.
     */
    private static short[] encodedShorts;
    /**
     * Delta table for decodeStringD; its entries 5 and 60 also serve as the seeds passed to that
     * helper.
     */
    public static final byte[] encodedStringsB = {};
    public static final int keyD;
    /**
     * Delta table for decodeStringC; its entries 17 and 20 also serve as seeds for the field names
     * decoded in getCurrentLargeIcon.
     */
    public static final byte[] encodedStringsA;
    public static final int keyF;
    /**
     * Delta table for decodeStringB; entries 9, 25, 31 and 32 double as seed arguments to it.
     */
    private static byte[] encodedBytesC;
    /**
     * Masked with 0xe7 to form one decodeStringB offset: 61 & 0xe7 is 37.
     */
    public static final int maskSeed;
    /**
     * XORed with the shared 64-bit constant and narrowed to int inside decodeStringA to shift the
     * table read position.
     */
    private static int offsetC;
    /**
     * Narrowed the same way in decodeStringA to shift the first character.
     */
    private static int keyE;
    /**
     * Byte table decodeStringA reads backwards, XORing each entry with the shared constant.
     */
    private static byte[] encodedBytesD;
    /**
     * Narrowed the same way in decodeStringA to shift the requested length and any length read
     * from a table.
     */
    private static int keyC;
    /**
     * Returned for every player by createCurrentContentIntent; it is null if the constructor was
     * given null.
     */
    private final PendingIntent pendingIntent;

    static {
        // The tables assigned here are the ones every decode call reads, so changing any entry or
        // key changes every name built from it.
        keyD = 103;
        encodedStringsA = new byte[]{};
        keyF = 121;
        encodedBytesC = new byte[]{};
        maskSeed = 61;
        offsetC = 1854581124;
        keyE = 230206457;
        encodedBytesD = new byte[]{};
        keyC = 624796505;
    }

    public DefaultMediaDescriptionAdapter(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter
    public final CharSequence getCurrentContentTitle(Player player) {
        // Prefers displayTitle; an empty or null one falls through to title, and a null title
        // becomes "" so this method never returns null. Example: displayTitle "" and title "Song"
        // gives "Song".
        CharSequence charSequence = player.getMediaMetadata().displayTitle;
        if (!TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        CharSequence charSequence2 = player.getMediaMetadata().title;
        return charSequence2 == null ? "" : charSequence2;
    }

    @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter
    public final PendingIntent createCurrentContentIntent(Player player) {
        // Ignores the player and returns the intent stored at construction.
        return this.pendingIntent;
    }

    @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter
    public final CharSequence getCurrentContentText(Player player) {
        CharSequence charSequence = player.getMediaMetadata().artist;
        // Artist wins when non-empty; otherwise albumArtist is returned as is, which is null when
        // neither is set.
        return TextUtils.isEmpty(charSequence) ? player.getMediaMetadata().albumArtist : charSequence;
    }

    @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter
    public final Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback bitmapCallback) {
        // The outer try sends every throwable, checked or not, through rethrow; the labelled
        // blocks below decide whether the stored result is reused, recomputed or not checked at
        // all.
        try {
            // Breaking out of this block skips the comparison and goes straight to the artwork;
            // that happens only when no application context is found.
            verification: {
                Object[] result;
                resultReady: {
                    // Breaking out of refresh forces a new result; leaving the try normally means
                    // the stored one is used.
                    refresh: {
                        // Reuses the stored check result while its timestamp is recent enough
                        try {
                            // The platform values read here only feed the arguments passed to
                            // ClassResolver.resolve; a static long field of the resolved class
                            // holds the time of the last stored result.
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long lastCheck = ((Class) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 113,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    24 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                    .getField(decodeStringC((byte) encodedStringsA[17], (byte) encodedStringsA[20], (byte) encodedStringsA[17])).getLong(null);
                            // A stored time of -1 means no result has been recorded yet, so one is
                            // computed.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            // Example: a stored time of 10000 gives an expiry of 12030, so the
                            // result is recomputed once the clock method returns more than 12030.
                            long expiry = lastCheck + 2030L;
                            byte clockClassKey = (byte) (-44 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int clockClassStart = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1270287041;
                            short clockClassAddend = (short) View.resolveSize(0, 0);
                            int clockClassLength = -7 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int clockClassFirstChar = -679807068 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] clockClassName = new Object[1];
                            // The clock class and method names come from decodeStringA; the method
                            // is invoked statically with no arguments and its Long result unboxed.
                            decodeStringA(clockClassKey, clockClassStart, clockClassAddend, clockClassLength, clockClassFirstChar, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            byte clockMethodKey = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 37);
                            int clockMethodStart = -1287064235 - Color.rgb(0, 0, 0);
                            short clockMethodAddend = (short) TextUtils.indexOf("", "", 0, 0);
                            int clockMethodLength = -14 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int clockMethodFirstChar = -679807064 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] clockMethodName = new Object[1];
                            decodeStringA(clockMethodKey, clockMethodStart, clockMethodAddend, clockMethodLength, clockMethodFirstChar, clockMethodName);
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while reading the stored state becomes a bare
                            // RuntimeException, dropping the original cause.
                            throw new RuntimeException();
                        }
                        // Fresh path: the stored Object array is read from a static field whose
                        // name decodeStringC builds from entry 17 of encodedStringsA.
                        Class stateClass = (Class) ClassResolver.resolve(114 - TextUtils.indexOf("", "", 0, 0),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                TextUtils.lastIndexOf("", '0', 0) + 25);
                        byte[] nameTable = encodedStringsA;
                        byte resultFieldLength = (byte) (nameTable[17] - 1);
                        byte resultFieldOffset = (byte) -nameTable[17];
                        result = (Object[]) stateClass.getField(decodeStringC(resultFieldLength, resultFieldOffset, (byte) (resultFieldOffset + 1))).get(null);
                        break resultReady;
                    }
                    // Refresh path: a Context comes from a static no-argument method on a class,
                    // both named by decodeStringA.
                    byte contextClassKey = (byte) ((android.os.Process.myTid() >> 22) + 89);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextClassStart = -1270287004 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    short contextClassAddend = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int contextClassLength = -3 - TextUtils.getOffsetAfter("", 0);
                    int contextClassFirstChar = -679807068 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] contextClassName = new Object[1];
                    decodeStringA(contextClassKey, contextClassStart, contextClassAddend, contextClassLength, contextClassFirstChar, contextClassName);
                    Class<?> contextHolder = Class.forName((String) contextClassName[0]);
                    byte contextMethodKey = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 35);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int contextMethodStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1270286981;
                    short contextMethodAddend = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int contextMethodLength = TextUtils.indexOf("", "") - 11;
                    int contextMethodFirstChar = Color.rgb(0, 0, 0) - 663029850;
                    Object[] contextMethodName = new Object[1];
                    decodeStringA(contextMethodKey, contextMethodStart, contextMethodAddend, contextMethodLength, contextMethodFirstChar, contextMethodName);
                    Context context = (Context) contextHolder.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    // getApplicationContext is called only on a non-null context; a null from
                    // either step leaves verification without comparing anything.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verification;
                    }
                    // instanceCode is the Integer returned by a static method taking one Object,
                    // called with this adapter; decodeStringB builds both names.
                    int instanceCode;
                    try {
                        Object[] codeArgs = {this};
                        byte codeClassSeed = (byte) encodedBytesC[25];
                        byte codeClassLength = (byte) encodedBytesC[9];
                        Object[] codeClassName = new Object[1];
                        decodeStringB(codeClassSeed, (byte) codeClassSeed, codeClassLength, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte codeMethodValue = (byte) encodedBytesC[9];
                        byte codeMethodOffset = (byte) -encodedBytesC[31];
                        byte codeMethodLength = (byte) encodedBytesC[9];
                        Object[] codeMethodName = new Object[1];
                        decodeStringB(codeMethodValue, codeMethodOffset, codeMethodLength, codeMethodName);
                        instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException, so the cause is rethrown when present to
                        // surface the original error; otherwise the reflection error itself
                        // propagates. The later catch blocks behave the same way.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments go in the order context, instanceCode, 4, matching the
                        // parameter types built below: a class found by name, then two ints.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        byte checkClassSeed = (byte) encodedStringsB[60];
                        byte checkClassValue = (byte) checkClassSeed;
                        // Class and method names both come from decodeStringD, with one table
                        // entry passed as all three of its arguments.
                        Class<?> checkClass = Class.forName(decodeStringD(checkClassSeed, checkClassValue, (byte) checkClassValue));
                        byte checkMethodSeed = (byte) encodedStringsB[5];
                        byte checkMethodValue = (byte) checkMethodSeed;
                        String checkMethodName = decodeStringD(checkMethodSeed, checkMethodValue, (byte) checkMethodValue);
                        Class[] parameterTypes = new Class[3];
                        byte contextTypeValue = (byte) -encodedBytesC[32];
                        // The masked value 37 gives decodeStringB a read position of 41 - 37 = 4.
                        byte contextTypeOffset = (byte) (maskSeed & 0xe7);
                        byte contextTypeLength = (byte) encodedBytesC[25];
                        Object[] contextTypeName = new Object[1];
                        decodeStringB(contextTypeValue, contextTypeOffset, contextTypeLength, contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The returned Object array becomes the new result; elements 0 and 1 are
                        // later read as int arrays.
                        result = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new result is written to the same static field the fresh path reads, so
                    // calls before the expiry reuse it.
                    Class stateClass = (Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 114,
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            TextUtils.getOffsetAfter("", 0) + 24);
                    byte[] nameTable = encodedStringsA;
                    byte resultFieldLength = (byte) (nameTable[17] - 1);
                    byte resultFieldOffset = (byte) -nameTable[17];
                    stateClass.getField(decodeStringC(resultFieldLength, resultFieldOffset, (byte) (resultFieldOffset + 1))).set(null, result);
                    long now;
                    // The current time is read through the same decoded class and method as in the
                    // freshness test, so stored time and later comparison use one clock.
                    try {
                        byte clockClassKey = (byte) (-44 - Drawable.resolveOpacity(0, 0));
                        int clockClassStart = -1270287040 - (ViewConfiguration.getTouchSlop() >> 8);
                        short clockClassAddend = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int clockClassLength = -7 - KeyEvent.keyCodeFromString("");
                        int clockClassFirstChar = -679807068 + (ViewConfiguration.getEdgeSlop() >> 16);
                        Object[] clockClassNameOut;
                        Object[] clockClassName = clockClassNameOut = new Object[1];
                        decodeStringA(clockClassKey, clockClassStart, clockClassAddend, clockClassLength, clockClassFirstChar, clockClassNameOut);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte clockMethodKey = (byte) (37 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int clockMethodStart = -1270287019 - (KeyEvent.getMaxKeyCode() >> 16);
                        short clockMethodAddend = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        int clockMethodLength = -14 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int clockMethodFirstChar = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 679807064;
                        Object[] clockMethodName = new Object[1];
                        decodeStringA(clockMethodKey, clockMethodStart, clockMethodAddend, clockMethodLength, clockMethodFirstChar, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed to Long because Field.set takes an Object; writing it into the field
                    // read at the top starts a new 2030-unit window.
                    Long checkTime = now;
                    int stateClassId = 114 - TextUtils.indexOf("", "", 0);
                    char stateClassKey = (char) TextUtils.indexOf("", "");
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timeStateClass = (Class) ClassResolver.resolve(stateClassId, stateClassKey,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23);
                    byte[] timeNameTable = encodedStringsA;
                    timeStateClass.getField(decodeStringC((byte) timeNameTable[17], (byte) timeNameTable[20], (byte) timeNameTable[17])).set(null, checkTime);
                }
                // Fails when the two values reported by the check differ
                int expected = ((int[]) result[1])[0];
                // Only the first element of each int array is compared, so both arrays must be
                // non-empty and the result must hold at least two elements.
                int actual = ((int[]) result[0])[0];
                if (actual != expected) {
                    // On mismatch, static methods read and RemoteActionCompatParcelizer, on
                    // classes from ClassResolver, are each called with the whole result array as
                    // their single argument, and their return values are gathered in this list.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] reportArgs = {result};
                        first = ((Class) ClassResolver.resolve(1187 - View.getDefaultSize(0, 0),
                                (char) (TextUtils.indexOf("", "") + 16058), 48 - TextUtils.indexOf("", "")))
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
                        Object[] reportArgs = {result};
                        float length = PointF.length(0.0F, 0.0F);
                        int reporterId = 1187 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        char reporterKey = (char) (TextUtils.indexOf("", '0', 0) + 16059);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        second = ((Class) ClassResolver.resolve(reporterId, reporterKey,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 47))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // The message is the actual value in decimal, e.g. 7 gives "7"; no icon is
                    // produced.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // With the comparison passed or skipped, the icon is decoded synchronously from
            // embedded artwork bytes.
            byte[] artworkData = player.getMediaMetadata().artworkData;
            if (artworkData == null) {
                // No embedded artwork means no large icon.
                return null;
            }
            // BitmapFactory returns null when the bytes are not a decodable image, so bad data
            // also yields no icon.
            return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only lets the compiler see that the method
            // ends here.
            throw rethrow(throwable);
        }
    }

    // Rebuilds an obfuscated string from the encoded tables
    private static void decodeStringA(byte xorKey, int startIndex, short addend, int lengthSeed, int firstChar, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // A computed length of -1 means the real length is stored in a table at the start
        // position; lengthFromTable records this so the read index below moves by one.
        int length = lengthSeed + (int) (keyC ^ 0x11ec60a7253da344L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            // When encodedBytesD is present the length entry is read from it, otherwise from
            // encodedShorts; either entry is XORed with the constant and shifted by the
            // keyC-derived value.
            byte[] table = encodedBytesD;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x11ec60a7253da344L);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (encodedBytesD[startIndex
                        + (int) (offsetC ^ 0x11ec60a7253da344L)] ^ 0x11ec60a7253da344L)
                        + (int) (keyC ^ 0x11ec60a7253da344L));
            } else {
                length = (short) ((short) (int) (encodedShorts[startIndex
                        + (int) (offsetC ^ 0x11ec60a7253da344L)] ^ 0x11ec60a7253da344L)
                        + (int) (keyC ^ 0x11ec60a7253da344L));
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            // Reading begins at the slot of the last character and moves backwards, one entry per
            // character after the first.
            state.index = startIndex + length - 2
                    + (int) (offsetC ^ 0x11ec60a7253da344L) + lengthFromTable;
            // Each later character adds ((entry + addend) ^ xorKey) to the previous one, so one
            // wrong entry shifts every character after it.
            state.current = (char) (firstChar + (int) (keyE ^ 0x11ec60a7253da344L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = encodedBytesD;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x11ec60a7253da344L);
                }
                table = decoded;
            }
            int hasByteTable = table != null ? 1 : 0;
            // count starts at 1 because the first character is already appended; the loop adds
            // length - 1 more.
            state.count = 1;
            while (state.count < length) {
                if (hasByteTable != 0) {
                    byte value = (byte) (int) (encodedBytesD[state.index--]
                            ^ 0x11ec60a7253da344L);
                    state.current = (char) (state.previous + ((byte) (value + addend) ^ xorKey));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--]
                            ^ 0x11ec60a7253da344L);
                    state.current = (char) (state.previous + ((short) (value + addend) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The string is passed back through out[0] rather than returned.
        out[0] = builder.toString();
    }

    /**
     * Bytes start at 114 - 32 * valueSeed and each later one subtracts the next table entry; the
     * length is 24 * lengthSeed + 4, e.g. lengthSeed 1 gives 28 characters.
     */
    private static String decodeStringC(int lengthSeed, short offset, byte valueSeed) {
        int value = 114 - valueSeed * 32;
        byte[] table = encodedStringsA;
        // position is incremented before each read, so the first delta comes from
        // encodedStringsA[offset + 5].
        int position = offset + 4;
        int length = lengthSeed * 24 + 4;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = position + -value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            // The running value is truncated to a byte when stored, so it wraps modulo 256.
            result[index] = (byte) value;
            int next = index + 1;
            if (index == lastIndex) {
                // String(byte[], int) with high byte 0 maps each byte to the char of the same
                // unsigned value, e.g. 0xE9 becomes U+00E9.
                return new String(result, 0);
            }
            byte delta = table[position];
            index = next;
            value += -delta;
        }
    }

    /**
     * Start value 9 * valueSeed + 105, length 65 - 61 * lengthSeed, and 3 extra subtracted per
     * step. Example: all three seeds equal to 1 give length 4, start value 114 and a first delta
     * from encodedStringsB[4].
     */
    private static String decodeStringD(short offsetSeed, int valueSeed, byte lengthSeed) {
        int value = valueSeed * 9 + 105;
        int length = 65 - lengthSeed * 61;
        int position = 6 - offsetSeed * 3;
        byte[] table = encodedStringsB;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            value = position + -length - 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            // The length test follows the write, so length must be at least 1; exactly length
            // bytes are produced.
            if (next == length) {
                return new String(result, 0);
            }
            position++;
            byte delta = table[position];
            index = next;
            value = value + -delta - 3;
        }
    }

    /**
     * Length 23 - 7 * lengthSeed, start value 106 - valueSeed, and 4 extra subtracted per step.
     * Example: lengthSeed 2 gives 9 characters, and offsetSeed 37 starts reading at
     * encodedBytesC[4].
     */
    private static void decodeStringB(short valueSeed, short offsetSeed, short lengthSeed, Object[] out) {
        int length = 23 - lengthSeed * 7;
        int value = 106 - valueSeed;
        byte[] table = encodedBytesC;
        int position = 41 - offsetSeed;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (table == null) {
            value = position - lastIndex - 4;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == lastIndex) {
                // The string is passed back through out[0], as decodeStringA does.
                out[0] = new String(result, 0);
                return;
            }
            // Unlike decodeStringC and decodeStringD, the entry is read before position is
            // incremented.
            byte delta = table[position];
            position++;
            index = next;
            value = value - delta - 4;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}

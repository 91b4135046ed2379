/*
 * Abstract base that holds one drawable of a subclass-chosen type and declares the two navigation
 * callback interfaces, while its static initializer fills shared static fields with fixed numbers
 * and a character array.
 */
package o;

import android.graphics.drawable.Drawable;
import java.nio.ByteBuffer;

public abstract class PageFetcher$injectRemoteEvents$1$2<T extends Drawable> implements NavBackStackCallback, NavStatePopCallback {
    public static final byte[] decodeKey = {};
    public static final int decodeSeed;
    private static int decodeIndex;
    private static int decodeStep;
    private static long charXorKey;
    private static char[] encodedChars;
    /**
     * Final and set only in the constructor, so subclasses see the same drawable for the object's
     * lifetime.
     */
    public final T drawable;

    // Loads the encoded character table used by this class
    static {
        try {
            decodeSeed = 68;
            decodeIndex = 0;
            decodeStep = 1;
            charXorKey = 443025499411537657L;
            char[] cArr = new char[2214];
            // The bytes are read as ISO-8859-1 and viewed as big-endian chars, two bytes each, to
            // fill exactly 2214 slots.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 2214);
            encodedChars = cArr;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public PageFetcher$injectRemoteEvents$1$2(T drawable) {
        this.drawable = drawable;
    }
}

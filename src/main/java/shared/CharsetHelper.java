/*
 * Converts Java strings to and from UTF-8 or ASCII byte arrays, and strictly decodes a UTF-8 byte
 * buffer. The array helpers turn the checked UnsupportedEncodingException into a RuntimeException.
 * The buffer decoder reports malformed bytes as an InvalidDataException with code 1007 and, on
 * success, leaves the buffer's position where it was.
 */
package shared;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class CharsetHelper
{
    /**
     * Used for both malformed and unmappable input in decodeUtf8; the static initializer sets it
     * to REPORT, so bad bytes raise an exception instead of being replaced.
     */
    private static CodingErrorAction codingErrorAction;
    
    public static byte[] toUtf8Bytes(final String s) {
        try {
            return s.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static byte[] toAsciiBytes(final String s) {
        try {
            return s.getBytes("ASCII");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Reads only bytes 0 to length minus one of the array.
     */
    public static String asciiString(final byte[] array, final int length) {
        try {
            return new String(array, 0, length, "ASCII");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static String decodeUtf8(final ByteBuffer byteBuffer) throws InvalidDataException {
        // A new decoder is made on each call because a CharsetDecoder keeps state between uses.
        final CharsetDecoder utf8 = Charset.forName("UTF8").newDecoder();
        utf8.onMalformedInput(CharsetHelper.codingErrorAction);
        utf8.onUnmappableCharacter(CharsetHelper.codingErrorAction);
        try {
            ((Buffer)byteBuffer).mark();
            final String string = utf8.decode(byteBuffer).toString();
            ((Buffer)byteBuffer).reset();
            return string;
        }
        catch (CharacterCodingException ex) {
            // 1007 is the WebSocket close status for data that does not match its declared type,
            // such as invalid UTF-8.
            throw new InvalidDataException(1007, ex);
        }
    }
    
    static {
        CharsetHelper.codingErrorAction = CodingErrorAction.REPORT;
    }
}

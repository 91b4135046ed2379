/*
 * Maps image-loader input by wrapping a byte array in a ByteBuffer.
 */
package o

import coil.request.Options
import java.nio.ByteBuffer

public class ByteBufferConverter: DataMapper {

    override fun map(data: Any?, options: Options): Any? {
        // Non-ByteArray input throws ClassCastException.
        return ByteBuffer.wrap(data as ByteArray)
    }
}

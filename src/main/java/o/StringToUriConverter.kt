/*
 * Maps image-loader input by parsing a String into a Uri.
 */
package o

import android.net.Uri
import coil.request.Options

public class StringToUriConverter: DataMapper {

    override fun map(data: Any?, options: Options): Any? {
        // Non-String input throws ClassCastException.
        return Uri.parse(data as String)
    }
}

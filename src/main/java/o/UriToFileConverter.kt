/*
 * Maps a Uri to a File for the image loader when it names a local absolute path, returning null
 * for every other Uri.
 */
package o

import android.net.Uri
import coil.request.Options
import java.io.File
import kotlin.text.startsWith

public class UriToFileConverter: DataMapper {

    override fun map(data: Any?, options: Options): Any? {
        val uri = data as Uri

        val scheme = uri.scheme
        val canConvert =
                !UriUtils.isAssetUri(uri) &&
                        (scheme == null || scheme == "file") &&
                        uri.path.orEmpty().startsWith('/') &&
                        UriUtils.firstPathSegment(uri) != null

        if (!canConvert) {
            // Null signals that this mapper does not handle the Uri.
            return null
        }

        // Drop the scheme so the File gets a plain path
        val cleanUrl = if (uri.scheme != null)
            // Only a "file" scheme can reach here, since other non-null schemes were rejected
            // above.
            uri.buildUpon()
                    .scheme(null)
                    .build()
        else
            uri

        return File(cleanUrl.toString())
    }
}

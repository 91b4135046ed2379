package o

import android.net.Uri

/**
 * Uri checks used by the image mappers.
 */
object UriUtils {
    /** A file Uri that points into the app's assets (file:///android_asset/...). */
    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == "file" && firstPathSegment(uri) == "android_asset"

    @JvmStatic
    fun firstPathSegment(uri: Uri): String? = uri.pathSegments.firstOrNull()
}

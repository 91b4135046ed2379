package o

import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Extension helpers shared by the app's files.
 */
object AppExtensions {
    /** A snapshot state holding value; a null policy means structural equality. */
    @JvmStatic
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    /** The MIME type of [file] by its extension ("application/pdf" for a .pdf); null when unknown. */
    @JvmStatic
    fun resolveMimeType(file: java.io.File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
}

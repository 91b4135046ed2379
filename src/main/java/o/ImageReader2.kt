package o

import android.content.Context
import android.net.Uri
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.m4
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Reads the image at the given Android Uri.
 */
class ImageReader2(
    private val context: Context,
    private val uri: Uri
) : Callable<m4?> {

    /**
     * @throws IOException If the reading of the file failed.
     */
    @Throws(IOException::class)
    override fun call(): m4 {
        ik.a(context, "context")
        ik.a(uri, "imageUri")
        // Callable allows a null m4, but this override's return type is non-null.
        return m4.a.a(context, uri)
    }
}

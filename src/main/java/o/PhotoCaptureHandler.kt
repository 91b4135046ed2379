/*
 * Tracks camera2 autofocus results for a pending focus request and holds static bitmap helpers.
 * onCaptureResult reads each result's AF state into the shared ImageCaptureHandlerState. Once
 * focus is marked complete and the result matches mTriggerId, it hands a FocusResult to the
 * waiting completer and clears it. The companion decodes an image from a Uri, scales it so its
 * longer side is 1200px and rotates it by EXIF or media store orientation. Other helpers turn
 * views and drawables into bitmaps, compress to JPEG and write streams into a cache directory.
 */
package o

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Intrinsics

/**
 * The no-argument constructor leaves mImageCaptureHandlerState null, but onCaptureResult asserts
 * it non-null, so the state must be set before the first result arrives.
 */
class PhotoCaptureHandler() : CaptureResultDispatcher.Listener {

    @JvmField
    var mImageCaptureHandlerState: ImageCaptureHandlerState? = null

    @JvmField
    var mWithFlash: Boolean = false

    @JvmField
    var mTriggerId: Long = 0

    constructor(
        imageCaptureHandlerState: ImageCaptureHandlerState?,
        withFlash: Boolean,
        triggerId: Long,
    ) : this() {
        mImageCaptureHandlerState = imageCaptureHandlerState
        mWithFlash = withFlash
        mTriggerId = triggerId
    }

    /**
     * Returns true only for a result that arrives after autofocus is marked complete and that
     * matches mTriggerId; every other result returns false and may update currentAfState.
     */
    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult): Boolean {
        val mImageCaptureHandlerState = this.mImageCaptureHandlerState!!
        val afState: Int? = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE)
        mImageCaptureHandlerState.apply {
            // With no AF regions, this result leaves the focus flags as they were.
            if (this.afRegions.isNotEmpty()) {
                // With flash and a reported AF state, completion waits for a locked state; without
                // flash, or when the result carries no AF state, focus counts as successful at
                // once.
                if (this@PhotoCaptureHandler.mWithFlash && afState != null) {
                    // currentAfState holds the state from an earlier result, so a lock counts only
                    // when it follows an active scan; any other new state leaves the flags
                    // unchanged.
                    if (this.currentAfState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                        when (afState) {
                            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> {
                                this.isFocusSuccessful = true
                                this.isAutoFocusCompleted = true
                            }
                            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> {
                                this.isFocusSuccessful = false
                                this.isAutoFocusCompleted = true
                            }
                        }
                    }
                } else {
                    this.isFocusSuccessful = true
                    this.isAutoFocusCompleted = true
                }
            }
        }
        return if (mImageCaptureHandlerState.isAutoFocusCompleted && CaptureResultDispatcher.matchesTrigger(totalCaptureResult, mTriggerId)) {
            val focusSuccessful = mImageCaptureHandlerState.isFocusSuccessful
            // The completer is cleared after it is set, so a later matching result cannot deliver
            // a second FocusResult.
            mImageCaptureHandlerState.focusResultCompleter?.apply {
                set(FocusResult(focusSuccessful))
                mImageCaptureHandlerState.focusResultCompleter = null
            }
            true
        } else {
            // Only non-null states are stored, and only on the unfinished path; this is what lets
            // the next call see the step from ACTIVE_SCAN to a locked state.
            if (mImageCaptureHandlerState.currentAfState != afState && afState != null)
                mImageCaptureHandlerState.currentAfState = afState
            false
        }
    }

    companion object {
        const val DEFAULT_QUALITY = 60

        @JvmStatic
        fun drawCanvas(
            modifier: ModifierChain,
            onDraw: (DrawingScope) -> Unit,
            composer: CompositionRecorder,
            changed: Int,
        ) {
            val recorder = composer.startGroup(-932836462)
            var dirty = changed
            // Bits 0xe describe modifier: 4 if the recorder sees it changed, 2 if not. Bits 0x70
            // do the same for onDraw, with 32 or 16.
            if ((changed and 0xe) == 0) {
                dirty = (if (recorder.hasChanged(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (recorder.hasChanged(onDraw)) 32 else 16)
            }
            // Both unchanged gives 2 or 16, which is 18, so the group may be skipped. A changed
            // modifier gives 20, and 20 and 0x5b is 16, so it is drawn. A recompose passes changed
            // or 1, which sets bit 0 and prevents the skip.
            if ((dirty and 0x5b) == 18 && recorder.shouldSkip()) {
                recorder.skipGroup()
            } else {
                val tracer = TraceSettings.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("androidx.compose.foundation.Canvas (Canvas.kt:41)", "")
                }
                CommonUtils.spacer(DrawModifiers.drawBehind(modifier, onDraw), recorder, 0)
            }
            // Re-runs this function when the group is recomposed
            recorder.endGroup()?.updateScope { group: Any?, _: Any? ->
                drawCanvas(modifier, onDraw, group as CompositionRecorder, changed or 1)
            }
        }

        /**
         * Captures the whole root view of the given view's window, not only that view. The drawing
         * cache must be enabled before it is read and is turned off again after the copy.
         */
        @JvmStatic
        fun captureView(dialog: View): Bitmap =
            dialog.rootView.let { rootView ->
                rootView.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(rootView.drawingCache)
                rootView.isDrawingCacheEnabled = false
                bitmap
            }

        /**
         * Uses ImageDecoder where DeviceApi allows it, and MediaStore otherwise. An IOException is
         * logged and ends in BitmapDecoderException carrying the Uri. The bitmap is scaled first
         * and then rotated.
         */
        @JvmStatic
        @Throws(BitmapDecoderException::class)
        fun decodeBitmap(contentResolver: ContentResolver, uri: Uri, scale: Boolean): Bitmap = run {
            if (uri.path == null) throw NullPointerException("URI Path should not be null")

            val bitmap: Bitmap? = try {
                if (DeviceApi.supportsImageDecoder()) {
                    val source = ImageDecoder.createSource(contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    @Suppress("deprecation")
                    MediaStore.Images.Media.getBitmap(contentResolver, uri)
                }
            } catch (e: IOException) {
                ErrorLogger.logException(e)
                null
            }

            if (bitmap == null) throw BitmapDecoderException("$uri")
            val matrix = Matrix()
            matrix.preRotate(getExifRotation(uri).toFloat())

            scaleBitmap(bitmap).let {
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, false)
            }
        }

        /**
         * Scale bitmap to 1200px for the longer side, keep aspect ratio
         */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap?): Bitmap {
            if (bitmap == null) throw NullPointerException("Bitmap to scale is NULL!")
            val scaleRatio = 1200.0
            val width = bitmap.width
            val height = bitmap.height
            val aspectRatio = width.toDouble() / height
            val (dstWidth, dstHeight) = when {
                height > width -> (scaleRatio * aspectRatio).toInt() to scaleRatio.toInt()
                else -> scaleRatio.toInt() to (scaleRatio / aspectRatio).toInt()
            }
            return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false)
        }

        /**
         * The stream is opened a second time for the returned value because readExifRotation
         * closes the stream it is given.
         */
        private fun getExifRotation(uri: Uri): Int {
            var orientation = 0
            try {
                // Prefer the EXIF orientation, otherwise fall back to the media store column
                if (readExifRotation(AppContextHolder.context.contentResolver.openInputStream(uri)) >= 0) {
                    return readExifRotation(AppContextHolder.context.contentResolver.openInputStream(uri))
                }

                // Reached only when the EXIF tag is absent. The row's orientation column is used,
                // and the result stays 0 if there is no row or no such column.
                val context: Context = AppContextHolder.context
                val projection = arrayOf("_data", "orientation")
                val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null) {
                    cursor.use {
                        val columnIndex = cursor.getColumnIndex(projection[1])
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            orientation = cursor.getInt(columnIndex)
                        }
                    }
                }
            } catch (fnf: FileNotFoundException) {
                // The image could not be opened; no rotation is applied
            }

            return orientation
        }

        /**
         * Always closes the stream. An IOException returns 0, which getExifRotation takes as a
         * found rotation, so the media store is not consulted.
         */
        private fun readExifRotation(inputStream: InputStream?): Int {
            try {
                val exifinterface = ExifReader(inputStream)

                return when (exifinterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    0)) {
                    // An absent tag defaults to 0 and returns -1, which tells the caller to fall
                    // back. Normal, flipped and transposed orientations all give 0.
                    0 -> -1
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                return 0
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    // closing failures are ignored
                }
            }
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            drawable ?: return null

            // A BitmapDrawable's own bitmap is returned directly rather than redrawn.
            val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            } else if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }

            return bitmap?.also { Canvas(it).let { canvas ->
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } }
        }

        @JvmStatic
        fun toJpegStream(bitmap: Bitmap) = ByteArrayOutputStream().also {
            bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, it)
        }

        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun saveToFile(inputStream: ByteArrayInputStream, name: String): String {
            return try {
                // Uses the external cache directory while external storage is mounted, and the
                // internal cache otherwise.
                val cacheRoot = AppContextHolder.context.let { context ->
                    when (Environment.getExternalStorageState()) {
                        Environment.MEDIA_MOUNTED -> context.externalCacheDir
                        else -> context.cacheDir
                    }
                }
                CommonUtils.writeStreamToFile(inputStream, name, cacheRoot).absolutePath
            } catch (e: Exception) {
                "Unable to send image $name".let { errorMessage ->
                    ErrorLogger.logError(e, errorMessage)
                    throw IllegalArgumentException(errorMessage, e)
                }
            } finally {
                // The input stream is closed on both success and failure.
                IOUtils.closeQuietly(inputStream)
            }
        }

    }

}

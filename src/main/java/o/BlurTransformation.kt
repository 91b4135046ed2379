/*
 * Draws the source bitmap at half size into a bitmap taken from Glide's pool, tints it with
 * translucent white, then blurs it with RenderScript's blur intrinsic. transform picks the target
 * size, applyBlur draws and tints under a lock on this instance, and blurWithRenderScript blurs
 * that same bitmap in place and frees its RenderScript objects in a finally block. If RenderScript
 * throws RSRuntimeException, the scaled and tinted but unblurred bitmap is returned.
 */
package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: android.graphics.Bitmap, outWidth: Int, outHeight: Int): android.graphics.Bitmap? {

        // Blur a half-size copy of the source
        val scaleInPercent = 50
        // Half of each source dimension: a 1080x720 source gives 540x360.
        val width = scaleInPercent / 100f * toTransform.width
        val height = scaleInPercent / 100f * toTransform.height
        val bitmap = pool[width.toInt(), height.toInt(), android.graphics.Bitmap.Config.ARGB_8888]
        return BitmapResource.obtain(applyBlur(context, toTransform, bitmap, Color.argb(90, 255, 255, 255)), pool)?.get()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is a fixed string, so every instance shares one disk cache key no matter what it
        // is built with.
        messageDigest.update(("blur transformation").toByteArray(charset("utf-8")))
    }

    private fun applyBlur(context: Context, image: android.graphics.Bitmap?, outImage: android.graphics.Bitmap, overlay: Int): android.graphics.Bitmap {
        var outImage = outImage
        synchronized(this) {
            if (image != null) {
                val canvas = Canvas(outImage)
                // Drawing at 0.5 scale lets the full-size source, drawn at the origin, fill the
                // half-size target exactly.
                canvas.scale(0.5f, 0.5f)
                val paint = Paint()
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(image, 0f, 0f, paint)
                // Covers the whole bitmap with white at alpha 90 of 255, which lightens the image
                // before it is blurred.
                canvas.drawColor(overlay)
                try {
                    // The result is the same bitmap that was passed in, because the blur copies
                    // its output back into it.
                    outImage = blurWithRenderScript(context, outImage)
                } catch (t: android.renderscript.RSRuntimeException) {
                }
            }
            return outImage
        }
    }

    private fun blurWithRenderScript(context: Context, outImage: android.graphics.Bitmap): android.graphics.Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var intrinsic: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs!!.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(rs, outImage, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            intrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            intrinsic.setInput(input)
            // 25 is the largest radius the blur intrinsic accepts.
            intrinsic.setRadius(25f)
            intrinsic.forEach(output)
            output.copyTo(outImage)
        } finally {
            // Runs after success or failure, so the context and allocations are released even when
            // a step throws.
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            intrinsic?.destroy()
        }
        return outImage
    }
}

package common

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** Draws a code (a QR code for the scanner's own-code tab) as a square black-on-white bitmap, ZXing's writer. */
object QrCodeEncoder {
    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat, size: Int): Bitmap {
        val side = size.coerceAtLeast(1)
        val matrix = MultiFormatWriter().encode(contents, format, side, side, mapOf(EncodeHintType.MARGIN to 0))
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

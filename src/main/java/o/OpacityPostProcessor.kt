package o

import android.graphics.Canvas
import android.graphics.PostProcessor
import coil.transform.PixelOpacity

class OpacityPostProcessor(
    // Supplies the PixelOpacity reported after post-processing
    private val opacityProvider: `access$001`.RemoteActionCompatParcelizer
) : PostProcessor {

    // Maps to PixelFormat.UNKNOWN, TRANSLUCENT and OPAQUE
    override fun onPostProcess(canvas: Canvas): Int {
        // The when covers every PixelOpacity constant without an else, so adding a constant breaks
        // compilation here.
        return when (opacityProvider.IconCompatParcelizer()) {
            PixelOpacity.UNCHANGED -> 0
            PixelOpacity.TRANSLUCENT -> -3
            PixelOpacity.OPAQUE -> -1
        }
    }
}

/*
 * Saves a document checkpoint when given true, creating the checkpoint folder first if it is
 * missing. It returns whether a save was attempted.
 */
package o

import com.pspdfkit.utils.PdfLog

/**
 * Function that saves checkpoints.
 */
class CheckpointSaver(private val batchSize: BatchSize) :
    getVALID_FPS_RANGE<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean {
        if (!t) {
            PdfLog.d(
                "PSPDFKit.Checkpoint",
                "Latest changes already saved."
            )
            return false
        }
        PdfLog.d(
            "PSPDFKit.Checkpoint",
            "Saving checkpoint to file %s.",
            batchSize.write.path
        )
        // mkdir creates only the last folder level, and its result is not checked before saving.
        if (!batchSize.AudioAttributesCompatParcelizer.exists()) {
            PdfLog.d(
                "PSPDFKit.Checkpoint",
                "Creating %s folder.",
                batchSize.RemoteActionCompatParcelizer
            )
            batchSize.AudioAttributesCompatParcelizer.mkdir()
        }
        batchSize.read.i().saveCheckpoint(batchSize.write.path)
        return true
    }

}

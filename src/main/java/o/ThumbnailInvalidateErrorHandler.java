/*
 * Error callback that logs a failed thumbnail invalidation as a warning with the throwable.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailInvalidateErrorHandler implements ValueConsumer {
    @Override
    public final void accept(Object obj) {
        PdfLog.w("PSPDFKit", (Throwable) obj, "Failed to invalidate the image thumbnail.");
    }
}

/*
 * Logs a failed message send under the view tag, putting the error's message in the text and
 * passing the Throwable along for its stack trace.
 */
package app;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import o.ErrorLogger;

@SynthesizedClassV2(
   kind = 7,
   versionHash = ""
)
public final class SendFailureLogger {
   public static void logSendFailure(Throwable error) {
      ErrorLogger.log(LogTags.INSTANCE.VIEW_TAG, "Failed to send the message: " + error.getMessage(), error);
   }
}

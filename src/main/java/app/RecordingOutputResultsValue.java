/*
 * Immutable result holding a non-null output Uri, equal to any RecordingOutputResults with an
 * equal Uri.
 */
package app;

import android.net.Uri;

public final class RecordingOutputResultsValue extends RecordingOutputResults {
   private final Uri outputUri;

   @Override
   public final Uri getOutputUri() {
      return this.outputUri;
   }

   @Override
   public final String toString() {
      return "OutputResults{outputUri=" + this.outputUri + "}";
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof RecordingOutputResults) {
         RecordingOutputResults results = (RecordingOutputResults)other;
         return this.outputUri.equals(results.getOutputUri());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The Uri hash XOR 1000003, consistent with equals comparing only the Uri.
      return this.outputUri.hashCode() ^ 1000003;
   }

   public RecordingOutputResultsValue(Uri outputUri) {
      // Rejecting null here lets equals and hashCode call the Uri without null checks.
      if (outputUri == null) {
         throw new NullPointerException("Null outputUri");
      } else {
         this.outputUri = outputUri;
      }
   }
}

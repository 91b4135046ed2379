/*
 * Immutable value pairing a non-null camera state type with an optional error, compared by value
 * against any CameraState implementation. equals and hashCode agree in treating a null error as
 * matching only another null error.
 */
package app;

import androidx.camera.core.CameraState;

public final class CameraStateValue extends CameraState {
   private final CameraState.Type type;
   private final CameraState.StateError error;

   @Override
   public final CameraState.Type getType() {
      return this.type;
   }

   @Override
   public final CameraState.StateError getError() {
      return this.error;
   }

   @Override
   public final String toString() {
      return "CameraState{type=" + this.type + ", error=" + this.error + "}";
   }

   @Override
   public final boolean equals(Object other) {
      // Accepts any CameraState, not only this class, so equality goes through getType and
      // getError rather than the concrete class; a null own error matches only a null error on the
      // other side.
      if (other == this) {
         return true;
      } else {
         if (other instanceof CameraState) {
            CameraState state = (CameraState)other;
            if (this.type.equals(state.getType())) {
               CameraState.StateError ownError = this.error;
               if (ownError == null) {
                  if (state.getError() == null) {
                     return true;
                  }
               } else if (ownError.equals(state.getError())) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      byte noError = 0;
      int typeHash = this.type.hashCode();
      CameraState.StateError ownError = this.error;
      int errorHash = noError;
      if (ownError != null) {
         errorHash = ownError.hashCode();
      }

      // Type and error hashes are mixed with the constant 1000003 by multiply and XOR; a null
      // error adds 0, leaving (typeHash ^ 1000003) * 1000003, wrapping on int overflow.
      return (typeHash ^ 1000003) * 1000003 ^ errorHash;
   }

   public CameraStateValue(CameraState.Type type, CameraState.StateError error) {
      // Only type is checked here; error stays nullable, which is why equals and hashCode branch
      // on null.
      if (type == null) {
         throw new NullPointerException("Null type");
      } else {
         this.type = type;
         this.error = error;
      }
   }
}

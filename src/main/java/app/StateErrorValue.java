/*
 * Immutable camera state error pairing an integer code with an optional cause, compared by value
 * against any CameraState.StateError.
 */
package app;

import androidx.camera.core.CameraState;

public final class StateErrorValue extends CameraState.StateError {
   private final int code;
   private final Throwable cause;

   @Override
   public final int getCode() {
      return this.code;
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }

   @Override
   public final String toString() {
      return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof CameraState.StateError) {
         CameraState.StateError error = (CameraState.StateError)other;
         // Codes must match first; then a null cause matches only a null cause, and otherwise the
         // causes are compared with equals.
         if (this.code == error.getCode()) {
            Throwable ownCause = this.cause;
            if (ownCause == null) {
               if (error.getCause() == null) {
                  return true;
               }
            } else if (ownCause.equals(error.getCause())) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      byte noCause = 0;
      // With no cause the result is (code ^ 1000003) * 1000003, wrapping on int overflow, since a
      // null cause adds 0 through the XOR.
      int codeHash = this.code ^ 1000003;
      Throwable ownCause = this.cause;
      int causeHash = noCause;
      if (ownCause != null) {
         causeHash = ownCause.hashCode();
      }

      return codeHash * 1000003 ^ causeHash;
   }

   /**
    * Neither argument is checked: any code and a null cause are both accepted.
    */
   public StateErrorValue(int code, Throwable cause) {
      this.code = code;
      this.cause = cause;
   }
}

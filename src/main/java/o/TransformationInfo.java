/*
 * Immutable value holding a crop rectangle, rotation degrees and target rotation, exposed through
 * the SurfaceRequest.read accessors it overrides, with equality and hashing built on those three
 * values.
 */
package o;

import android.graphics.Rect;

import androidx.camera.core.SurfaceRequest;

public final class TransformationInfo extends SurfaceRequest.read {
    private final Rect cropRect;
    private final int rotationDegrees;
    private final int targetRotation;

    /**
     * Rejects a null crop rectangle with NullPointerException before any field is set; the two
     * rotation values are stored without any range check.
     */
    public TransformationInfo(Rect rect, int rotationDegrees, int targetRotation) {
        if (rect != null) {
            this.cropRect = rect;
            this.rotationDegrees = rotationDegrees;
            this.targetRotation = targetRotation;
            return;
        }
        throw new NullPointerException("Null cropRect");
    }

    @Override
    public final Rect write() {
        return this.cropRect;
    }

    @Override
    public final int IconCompatParcelizer() {
        return this.rotationDegrees;
    }

    @Override
    public final int RemoteActionCompatParcelizer() {
        return this.targetRotation;
    }

    @Override
    public final String toString() {
        return "TransformationInfo{cropRect=" + this.cropRect + ", rotationDegrees=" + this.rotationDegrees + ", targetRotation=" + this.targetRotation + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any SurfaceRequest.read, not just this class, so the comparison goes through the
        // other object's accessors rather than its fields.
        if (!(obj instanceof SurfaceRequest.read)) {
            return false;
        }
        SurfaceRequest.read other = (SurfaceRequest.read) obj;
        return this.cropRect.equals(other.write()) && this.rotationDegrees == other.IconCompatParcelizer() && this.targetRotation == other.RemoteActionCompatParcelizer();
    }

    @Override
    public final int hashCode() {
        // Folds the three values together with XOR and the multiplier 1000003, so objects equal
        // under equals get equal hashes.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }
}

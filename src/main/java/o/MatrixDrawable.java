/*
 * Gives subclasses a drawable that keeps its own transformation matrix, which callers read or
 * replace.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;

public abstract class MatrixDrawable extends Drawable {
    private final Matrix currentMatrix = new Matrix();

    /**
     * Returns the live instance, so changing it changes this drawable's matrix directly.
     */
    public final Matrix getMatrix() {
        return this.currentMatrix;
    }

    public void setMatrix(Matrix matrix) {
        ik.a(matrix, "matrix");
        // Copies the values into the owned matrix, so later edits to the argument have no effect
        // here.
        this.currentMatrix.set(matrix);
    }
}

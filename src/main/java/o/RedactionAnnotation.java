/*
 * A redaction annotation whose two constructors both throw InvalidPSPDFKitLicenseException unless
 * uf.j().o() returns true. It reports REDACT as its type and gets its default color by passing 11
 * and opaque black (-16777216) to ColorPalette.getColor.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.uf;

import java.util.List;

public final class RedactionAnnotation extends BaseAnnotation {

    public RedactionAnnotation(final int n, final List<RectF> list) {
        super(n);
        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
        // Rects are set only after the check succeeds, so a failed check leaves nothing set beyond
        // what the base constructor did.
        this.setRects(list);
    }

    @Override
    public final void setRects(final RectF rectF, final RectF rectF2) {
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.REDACT;
    }

    @Override
    public final int getDefaultColor() {
        return ColorPalette.getColor(11, -16777216).intValue();
    }

    public RedactionAnnotation(final q1 q1, final boolean b) {
        // The check follows super, so the base constructor has already run when the exception is
        // thrown.
        super(q1, b);
        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }
}

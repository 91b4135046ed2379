// Stand-in for PSPDFKit's Signature (PSPDFKit is not served by any registry): a stored ink or image signature.
package com.pspdfkit.signatures;

import android.graphics.PointF;

import java.util.List;

public class Signature {
    public final int inkColor;
    public final float lineWidth;
    public final List<List<PointF>> lines;

    public Signature(int inkColor, float lineWidth, List<List<PointF>> lines) {
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        this.lines = lines;
    }
}

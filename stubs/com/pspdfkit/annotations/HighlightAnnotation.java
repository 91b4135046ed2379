// Stand-in for PSPDFKit's HighlightAnnotation (PSPDFKit is not served by any registry): highlighted text, given by
// the rectangles it covers in PDF coordinates.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.rects = new ArrayList<>(rects);
        getProperties().a(com.pspdfkit.internal.AnnotationProperties.BOUNDING_BOX, PdfUtils.createPdfRectUnion(rects));
    }

    private HighlightAnnotation(HighlightAnnotation original) {
        super(new com.pspdfkit.internal.q1(original.getProperties()), true);
        this.rects = new ArrayList<>(original.rects);
    }

    @Override
    public Annotation createCopy() {
        HighlightAnnotation copy = new HighlightAnnotation(this);
        copy.internalData.prepareForCopy();
        return copy;
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }
}

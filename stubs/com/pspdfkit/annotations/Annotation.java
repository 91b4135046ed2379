// Stand-in for PSPDFKit's Annotation (PSPDFKit is not served by any registry): an annotation on a page, its values
// kept in a property map under PSPDFKit's keys (AnnotationProperties).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.AnnotationProperties;

import java.util.Date;

public abstract class Annotation {
    public final AnnotationProperties properties = new AnnotationProperties();

    protected Annotation(int pageIndex) {
        properties.a(AnnotationProperties.PAGE_INDEX, pageIndex);
        properties.a(AnnotationProperties.MODIFICATION_DATE, new Date());
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return properties.a(AnnotationProperties.PAGE_INDEX, Integer.MIN_VALUE);
    }

    public String getContents() {
        return (String) properties.c(AnnotationProperties.CONTENTS);
    }

    public void setContents(String contents) {
        properties.a(AnnotationProperties.CONTENTS, contents);
    }

    /** The annotation's box in PDF coordinates, copied into out (a new rect when out is null). */
    public RectF getBoundingBox(RectF out) {
        RectF box = (RectF) properties.c(AnnotationProperties.BOUNDING_BOX);
        RectF result = out != null ? out : new RectF();
        if (box != null) {
            result.set(box);
        }
        return result;
    }

    public int getColor() {
        return properties.a(AnnotationProperties.COLOR, 0);
    }

    /** The colour as "#RRGGBB". */
    public String getColorString() {
        return String.format("#%06X", getColor() & 0xFFFFFF);
    }
}

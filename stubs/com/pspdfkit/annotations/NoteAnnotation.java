// Stand-in for PSPDFKit's NoteAnnotation (PSPDFKit is not served by any registry): a note pinned to a page at a box,
// with its text and icon name.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.AnnotationProperties;
import com.pspdfkit.internal.ik;

public class NoteAnnotation extends Annotation {
    public NoteAnnotation(int pageIndex, RectF annotationRect, String contents, String iconName) {
        super(pageIndex);
        ik.a(annotationRect, "annotationRect");
        ik.a(contents, "contents");
        properties.a(AnnotationProperties.BOUNDING_BOX, new RectF(annotationRect));
        properties.a(AnnotationProperties.CONTENTS, contents);
        properties.a(AnnotationProperties.ICON_NAME, iconName);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.NOTE;
    }
}

// Stand-in for PSPDFKit's obfuscated internal a1 (PSPDFKit is not served by any registry): the annotation editor fragment base.
package com.pspdfkit.internal;

import androidx.fragment.app.Fragment;

public class a1 extends Fragment {
    protected Object feature;
    protected Object fragment;
    protected Object listener;
    protected Object annotation;

    /** Registers the editor feature. */
    public void a(Object featureOrAnnotation) {
        if (feature == null) {
            feature = featureOrAnnotation;
        } else {
            annotation = featureOrAnnotation;
        }
    }

    /** Binds the PDF fragment and the listener told of recorded edits. */
    public void b(Object pdfFragment, sh listener) {
        this.fragment = pdfFragment;
        this.listener = listener;
    }
}

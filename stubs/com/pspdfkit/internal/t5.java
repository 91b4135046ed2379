// Stand-in for PSPDFKit's obfuscated internal t5 (PSPDFKit is not served by any registry): pastes copied annotations; the stand-in has none to paste.
package com.pspdfkit.internal;

import android.graphics.PointF;

import io.reactivex.Maybe;

public class t5 {
    /** Whether something can be pasted. */
    public boolean a() {
        return false;
    }

    /** Pastes at the point of the page: nothing to paste. */
    public Maybe<Object> a(int pageIndex, PointF point) {
        return Maybe.empty();
    }
}

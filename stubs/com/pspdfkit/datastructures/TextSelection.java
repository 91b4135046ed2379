// Stand-in for PSPDFKit's TextSelection (PSPDFKit is not served by any registry): selected text of one page and its rectangles.
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class TextSelection {
    public final int pageIndex;
    public final String text;
    public final List<RectF> textBlocks;

    public TextSelection(int pageIndex, String text, List<RectF> textBlocks) {
        this.pageIndex = pageIndex;
        this.text = text;
        this.textBlocks = textBlocks == null ? new ArrayList<>() : textBlocks;
    }
}

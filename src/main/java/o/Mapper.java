/*
 * Callback that, when handed a DocumentView, first binds it to the outer PdfFragment's document
 * and that fragment, then moves the fragment to the page index captured at construction.
 */
package o;

import com.pspdfkit.internal.kj;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;

public final class Mapper implements kj.c {
    private int pageIndex;
    private PdfFragment.IconCompatParcelizer owner;

    @Override
    public final void a(DocumentView documentView) {
        PdfFragment.IconCompatParcelizer owner = this.owner;
        int pageIndex = this.pageIndex;
        documentView.b(owner.this$0.document, owner.this$0);
        owner.this$0.setPageIndex(pageIndex, false);
    }

    public Mapper(PdfFragment.IconCompatParcelizer owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }
}

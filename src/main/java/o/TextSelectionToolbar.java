/*
 * Contextual toolbar for text selected in a PdfFragment. It places itself above the selection and
 * turns item clicks into share, copy, markup, redaction, speech, search, link or paste actions.
 * Every item action reads the current selection from textSelectionController, and most actions
 * hand the work to that controller. Items the base class does not handle are matched by id against
 * a fixed chain of branches.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;

import io.reactivex.internal.functions.Functions;

public final class TextSelectionToolbar extends ContextualToolbar {
    /**
     * Public and set from outside; while it is null, the toolbar neither positions itself nor
     * performs any item action.
     */
    public TextSelectionController textSelectionController;

    public TextSelectionToolbar(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    @Override
    public final void hide() {
        // Base hide runs first, then kp.a(); the paste branch below repeats these same two calls
        // after a paste.
        super.hide();
        kp.a();
    }

    /**
     * Anchors the toolbar at the horizontal centre of the union of the selected text blocks, at
     * the larger of its top and bottom edges, which is the upper edge since PDF y grows upward.
     * Nothing happens without a selection, without blocks, or when the selection lies outside the
     * visible part of the page.
     */
    public final void showAboveSelection() {
        TextSelectionController textSelectionController2 = this.textSelectionController;
        if (textSelectionController2 != null && textSelectionController2.getTextSelection() != null) {
            TextSelection textSelection = this.textSelectionController.getTextSelection();
            if (textSelection != null && !textSelection.textBlocks.isEmpty()) {
                RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                RectF rectF = new RectF();
                fragment.getVisiblePdfRect(rectF, textSelection.pageIndex);
                // Swap top and bottom so both rectangles are ordered for intersect()
                RectF rectF2 = new RectF(rectF.left, rectF.bottom, rectF.right, rectF.top);
                RectF rectF3 = new RectF(createPdfRectUnion.left, createPdfRectUnion.bottom, createPdfRectUnion.right, createPdfRectUnion.top);
                // A selection scrolled fully out of view has no intersection, so the toolbar stays
                // hidden.
                if (!rectF2.intersect(rectF3)) {
                    return;
                }
                // Blocks spanning x=100 to x=300 with top 720 and bottom 700 give an anchor of
                // (200, 720).
                float f = (createPdfRectUnion.left + createPdfRectUnion.right) / 2.0f;
                showAt(textSelection.pageIndex, f, Math.max(createPdfRectUnion.bottom, createPdfRectUnion.top));
            }
        }
    }

    @Override
    public final int getToolbarId() {
        return com.prirero.sisii16.R.id.pspdf__text_selection_toolbar;
    }

    /**
     * Returns false only when the fragment has no context. Every other path, including a missing
     * controller or selection and ids matching no branch, reports the click as consumed.
     */
    @Override
    public final boolean onItemClicked(ToolbarItem item) {
        if (super.onItemClicked(item)) {
            return true;
        }
        TextSelection textSelection = this.textSelectionController != null ? this.textSelectionController.getTextSelection() : null;
        if (this.textSelectionController != null && textSelection != null) {
            int i = item.id;
            Context context = fragment.getContext();
            // Without a context no chooser can be started, so the click is reported as not
            // handled.
            if (context == null) {
                return false;
            }
            if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_share) {
                // Empty selected text shares nothing, and the uf.c() chain is skipped as well.
                if (!TextUtils.isEmpty(textSelection.text)) {
                    String str = textSelection.text;
                    if (!TextUtils.isEmpty(str)) {
                        context.startActivity(Intent.createChooser(ShareIntents.createTextShareIntent(str), null));
                    }
                    // Share, copy and speak end with the same uf.c() chain, differing only in the
                    // "action" value, and each passes the page index.
                    uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.pageIndex).a();
                }
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_copy) {
                e5.a(textSelection.text, "", context, 2132017785);
                // Copy is the only branch here that makes the controller leave its active mode.
                this.textSelectionController.exitActiveMode();
                uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.pageIndex).a();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_highlight) {
                this.textSelectionController.highlightSelectedText();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                this.textSelectionController.highlightSelectedTextAndBeginCommenting();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_redact) {
                this.textSelectionController.redactSelectedText();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_strikeout) {
                this.textSelectionController.strikeoutSelectedText();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_underline) {
                this.textSelectionController.underlineSelectedText();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_speak) {
                kp.a(context, textSelection.text);
                uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.pageIndex).a();
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_search) {
                TextSelectionController textSelectionController2 = this.textSelectionController;
                if (textSelectionController2 != null) {
                    textSelectionController2.searchSelectedText();
                }
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_link) {
                TextSelectionController textSelectionController3 = this.textSelectionController;
                if (textSelectionController3 != null) {
                    textSelectionController3.createLinkAboveSelectedText();
                }
            } else if (i == com.prirero.sisii16.R.id.pspdf__text_selection_toolbar_item_paste_annotation && this.textSelectionController != null) {
                // Pasting happens only when a paste manager exists and its a() returns true. The
                // toolbar then hides with the same two steps as hide().
                t5 pasteManager = fragment.getInternal().getPasteManager();
                if (pasteManager != null) {
                    if (pasteManager.a()) {
                        RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                        // The paste point is the centre of the selection union on its top edge: a
                        // union from x=50 to x=150 with top 700 gives (100, 700).
                        pasteManager.a(textSelection.pageIndex, new PointF((createPdfRectUnion.right + createPdfRectUnion.left) / 2.0f, createPdfRectUnion.top)).write(Functions.read(), Functions.write, Functions.RemoteActionCompatParcelizer);
                        super.hide();
                        kp.a();
                    }
                }
            }
        }
        return true;
    }
}

// Stand-in for PSPDFKit's PdfFragment (PSPDFKit is not served by any registry): the fragment that shows a PDF. The
// stand-in opens the document given by setCustomPdfSource and shows its pages, each drawn by
// android.graphics.pdf.PdfRenderer, one under another; annotation modes do nothing.
package com.pspdfkit.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfFragment extends Fragment {
    /** The fragment's document view callbacks. */
    public static class IconCompatParcelizer {
        public final PdfFragment this$0;

        public IconCompatParcelizer(PdfFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** The fragment's internals. */
    public static class Internal {
        private final t5 pasteManager = new t5();

        public t5 getPasteManager() {
            return pasteManager;
        }
    }

    private DocumentSource source;
    public ld document;
    private DocumentView documentView;
    private int pageIndex;
    private int navigationDepth;
    private final List<Object> documentListeners = new ArrayList<>();
    private final Internal internal = new Internal();

    public void setCustomPdfSource(DocumentSource source) {
        this.source = source;
    }

    public PdfConfiguration getConfiguration() {
        Bundle args = getArguments();
        return args == null ? null : args.getParcelable("PSPDFKit.Configuration");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        documentView = new DocumentView(requireContext());
        if (document == null && source != null && source.getDataProvider() != null) {
            try {
                ParcelFileDescriptor file = source.getDataProvider().open(requireContext());
                document = new ld(file, source.getDataProvider().getUri());
            } catch (IOException | RuntimeException e) {
                PdfLog.e("PSPDFKit.PdfFragment", e, "Can't open the document.");
            }
        }
        int width = container != null && container.getWidth() > 0 ? container.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        documentView.setDocument(document, width);
        documentView.setPageIndex(pageIndex);
        return documentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (document != null) {
            document.close();
            document = null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getDocument() {
        return (T) document;
    }

    public Internal getInternal() {
        return internal;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        setPageIndex(pageIndex, false);
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        this.pageIndex = pageIndex;
        if (documentView != null) {
            documentView.setPageIndex(pageIndex);
        }
    }

    public void beginNavigation() {
        navigationDepth++;
    }

    public void endNavigation() {
        navigationDepth = Math.max(0, navigationDepth - 1);
    }

    public void addDocumentListener(Object listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(Object listener) {
        documentListeners.remove(listener);
    }

    public void registerDocumentListener(Object listener) {
        addDocumentListener(listener);
    }

    /** The visible part of the page in PDF coordinates: the whole page in the stand-in. */
    public void getVisiblePdfRect(RectF out, int pageIndex) {
        if (document != null) {
            com.pspdfkit.utils.Size size = document.getPageSize(pageIndex);
            out.set(0, size.height, size.width, 0);
        }
    }

    /** Annotation creation needs the annotation component, which the stand-in does not have. */
    public void enterAnnotationCreationMode() {
    }

    public void exitCurrentlyActiveMode() {
    }
}

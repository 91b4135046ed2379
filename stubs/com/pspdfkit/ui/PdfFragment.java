// Stand-in for PSPDFKit's PdfFragment (PSPDFKit is not served by any registry): the fragment that shows a PDF. The
// stand-in opens the document given by setCustomPdfSource and shows its pages one under another (internal.ld draws
// them). Its document listeners hear of the loaded document, page changes and page taps, with the annotation tapped.
// In annotation creation mode a tap on a page with the note tool adds an empty note there to the document's
// annotations (the stand-in records them and draws their boxes; it writes none into the file). Outside it, a tap on an
// annotation selects it (annotation editing mode) unless a document listener has handled the tap; a tap while one is
// selected leaves that mode.
package com.pspdfkit.ui;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.AnnotationProperties;
import com.pspdfkit.internal.k5;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import o.NoteAnnotation;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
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
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners = new ArrayList<>();
    private final List<TextSelectionManager.OnTextSelectionModeChangeListener> textSelectionModeListeners = new ArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private CreationMode creationMode;
    private EditingMode editingMode;
    private boolean loadReported;

    /** The annotation creation mode: the tool a tap on a page uses (a note unless changed). */
    private final class CreationMode implements AnnotationCreationController {
        private AnnotationTool tool = AnnotationTool.NOTE;

        @Override
        public AnnotationTool getActiveAnnotationTool() {
            return tool;
        }

        @Override
        public void changeAnnotationCreationMode(AnnotationTool tool) {
            this.tool = tool;
            for (AnnotationManager.OnAnnotationCreationModeChangeListener l : new ArrayList<>(creationModeListeners)) {
                l.onChangeAnnotationCreationMode(this);
            }
        }
    }

    /** The annotation editing mode: the selected annotation. */
    private final class EditingMode implements AnnotationEditingController {
        private final Annotation annotation;

        EditingMode(Annotation annotation) {
            this.annotation = annotation;
        }

        @Override
        public Annotation getCurrentlySelectedAnnotation() {
            return annotation;
        }

        @Override
        public void deleteCurrentlySelectedAnnotation() {
            document.getAnnotationProvider().removeAnnotationFromPage(annotation);
            notifyAnnotationHasChanged(annotation);
            exitCurrentlyActiveMode();
        }
    }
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
        documentView.setOnPageTapListener(this::onPageTap);
        // The fragment's views (bars, toolbars) are laid over the pages.
        android.widget.FrameLayout root = new android.widget.FrameLayout(requireContext());
        root.addView(documentView);
        return root;
    }

    /** Tells the document listeners of the loaded document once, after the screen has started. */
    @Override
    public void onStart() {
        super.onStart();
        if (!loadReported) {
            loadReported = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (DocumentListener l : new ArrayList<>(documentListeners)) {
                    if (document != null) {
                        l.onDocumentLoaded(document);
                    } else {
                        l.onDocumentLoadFailed(new IOException("Can't open the document."));
                    }
                }
            });
        }
    }

    /** A tap at a share (x, y) of the page from its top left. */
    private void onPageTap(int pageIndex, float x, float y, android.view.MotionEvent event) {
        if (document == null) {
            return;
        }
        com.pspdfkit.utils.Size size = document.getPageSize(pageIndex);
        PointF point = new PointF(x * size.width, (1f - y) * size.height);
        if (editingMode != null) {
            exitCurrentlyActiveMode();
            return;
        }
        Annotation clicked = null;
        for (Annotation annotation : document.getAnnotationProvider().getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE))) {
            RectF box = annotation.getBoundingBox(null);
            box.sort();
            if (annotation.getPageIndex() == pageIndex && box.contains(point.x, point.y)) {
                clicked = annotation;
            }
        }
        if (creationMode != null && creationMode.tool == AnnotationTool.NOTE) {
            clicked = new NoteAnnotation(pageIndex, new RectF(point.x, point.y + 32f, point.x + 32f, point.y), "", "Note");
            clicked.getProperties().a(AnnotationProperties.COLOR, (Object) k5.d(Color.YELLOW));
            document.getAnnotationProvider().addAnnotationToPage(clicked);
            notifyAnnotationHasChanged(clicked);
        }
        for (DocumentListener l : new ArrayList<>(documentListeners)) {
            if (l.onPageClick(document, pageIndex, event, point, clicked)) {
                return;
            }
        }
        if (creationMode == null && clicked != null) {
            editingMode = new EditingMode(clicked);
            for (AnnotationManager.OnAnnotationEditingModeChangeListener l : new ArrayList<>(editingModeListeners)) {
                l.onEnterAnnotationEditingMode(editingMode);
            }
        }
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
        if (document != null) {
            for (DocumentListener l : new ArrayList<>(documentListeners)) {
                l.onPageChanged(document, pageIndex);
            }
        }
    }

    /** Shows the page; the stand-in does not zoom to the rectangle. */
    public void scrollTo(RectF rect, int pageIndex, long durationMillis, boolean zoom) {
        setPageIndex(pageIndex, durationMillis > 0);
    }

    public void beginNavigation() {
        navigationDepth++;
    }

    public void endNavigation() {
        navigationDepth = Math.max(0, navigationDepth - 1);
    }

    public void addDocumentListener(DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener l) {
        creationModeListeners.add(l);
    }

    public void removeOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener l) {
        creationModeListeners.remove(l);
    }

    public void addOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener l) {
        editingModeListeners.add(l);
    }

    public void removeOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener l) {
        editingModeListeners.remove(l);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener l) {
        textSelectionModeListeners.add(l);
    }

    public void removeOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener l) {
        textSelectionModeListeners.remove(l);
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.add(provider);
    }

    /** Draws the annotation's page again and tells the document listeners that it changed. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
        if (document != null) {
            documentView.updatePage(annotation.getPageIndex());
            for (DocumentListener l : new ArrayList<>(documentListeners)) {
                l.onPageUpdated(document, annotation.getPageIndex());
            }
        }
    }

    /** The visible part of the page in PDF coordinates: the whole page in the stand-in. */
    public void getVisiblePdfRect(RectF out, int pageIndex) {
        if (document != null) {
            com.pspdfkit.utils.Size size = document.getPageSize(pageIndex);
            out.set(0, size.height, size.width, 0);
        }
    }

    /** Enters annotation creation mode (with the note tool) and tells its listeners. */
    public void enterAnnotationCreationMode() {
        if (creationMode != null || document == null) {
            return;
        }
        creationMode = new CreationMode();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener l : new ArrayList<>(creationModeListeners)) {
            l.onEnterAnnotationCreationMode(creationMode);
        }
    }

    /** Leaves annotation editing mode, else annotation creation mode, if on, and tells its listeners. */
    public void exitCurrentlyActiveMode() {
        EditingMode editing = editingMode;
        if (editing != null) {
            editingMode = null;
            for (AnnotationManager.OnAnnotationEditingModeChangeListener l : new ArrayList<>(editingModeListeners)) {
                l.onExitAnnotationEditingMode(editing);
            }
            return;
        }
        CreationMode mode = creationMode;
        if (mode == null) {
            return;
        }
        creationMode = null;
        for (AnnotationManager.OnAnnotationCreationModeChangeListener l : new ArrayList<>(creationModeListeners)) {
            l.onExitAnnotationCreationMode(mode);
        }
    }
}

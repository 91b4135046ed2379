// Stand-in for PSPDFKit's obfuscated internal ld (PSPDFKit is not served by any registry): an opened PDF document. Pages are counted,
// measured and drawn by android.graphics.pdf.PdfRenderer.
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ld implements com.pspdfkit.document.PdfDocument {
    private final PdfRenderer renderer;
    private final List<Object> sources = new ArrayList<>();
    private final dd annotations = new s1();
    private final com.pspdfkit.annotations.AnnotationProvider annotationProvider =
            new com.pspdfkit.annotations.AnnotationProvider();

    public ld(ParcelFileDescriptor file, Object source) throws IOException {
        this.renderer = new PdfRenderer(file);
        if (source != null) {
            sources.add(source);
        }
    }

    @Override
    public com.pspdfkit.annotations.AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    /** The stand-in has no text engine: every page's text is "". */
    @Override
    public String getPageText(int pageIndex) {
        return "";
    }

    @Override
    public boolean wasModified() {
        return annotationProvider.hasUnsavedChanges();
    }

    /** The stand-in has no PDF writer: the changes stay recorded in the annotation provider, none is written. */
    @Override
    public boolean saveIfModified() {
        return false;
    }

    @Override
    public int getPageCount() {
        return renderer.getPageCount();
    }

    /** The page's size in PDF points. */
    public synchronized Size getPageSize(int pageIndex) {
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            return new Size(page.getWidth(), page.getHeight());
        }
    }

    public PageBinding getPageBinding() {
        return PageBinding.LEFT_EDGE;
    }

    public List<Object> getDocumentSources() {
        return sources;
    }

    /** The document's annotation cache. */
    public dd c() {
        return annotations;
    }

    /** Draws the page scaled into a new bitmap of the given size on a white ground. */
    public synchronized Bitmap renderPage(int pageIndex, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        return bitmap;
    }

    public synchronized void close() {
        renderer.close();
    }
}

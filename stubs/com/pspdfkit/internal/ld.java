// Stand-in for PSPDFKit's obfuscated internal ld (PSPDFKit is not served by any registry): an opened PDF document. The
// page count and page sizes are read from the file's page tree; pages are drawn by android.graphics.pdf.PdfRenderer
// where the platform has one (else each is a plain white page of its size), with their note and highlight boxes.
package com.pspdfkit.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ld implements com.pspdfkit.document.PdfDocument {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REFERENCE = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");

    private final ParcelFileDescriptor file;
    private final List<Size> pageSizes;
    /** The platform's PDF engine, or null where it has none. */
    private final PdfRenderer renderer;
    private final List<Object> sources = new ArrayList<>();
    private final dd annotations = new s1();
    private final com.pspdfkit.annotations.AnnotationProvider annotationProvider =
            new com.pspdfkit.annotations.AnnotationProvider();

    public ld(ParcelFileDescriptor file, Object source) throws IOException {
        this.file = file;
        // The descriptor is not closed here: PdfRenderer reads it again from its start.
        InputStream in = new FileInputStream(file.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        this.pageSizes = readPageSizes(bytes.toByteArray());
        this.renderer = openRenderer(file);
        if (source != null) {
            sources.add(source);
        }
    }

    /** PdfRenderer over the file where the platform's engine opens it (its native part is missing on some hosts). */
    private PdfRenderer openRenderer(ParcelFileDescriptor file) {
        try {
            PdfRenderer renderer = new PdfRenderer(file);
            if (renderer.getPageCount() == pageSizes.size()) {
                return renderer;
            }
            renderer.close();
        } catch (IOException | RuntimeException | LinkageError e) {
            com.pspdfkit.utils.PdfLog.w("PSPDFKit.Document", e, "No PDF engine: pages are drawn white.");
        }
        return null;
    }

    /** The sizes of the pages in PDF points, in the order of the file's page tree. */
    static List<Size> readPageSizes(byte[] pdf) throws IOException {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
            if (object.group(2).contains("/ObjStm")) {
                readObjectStream(object.group(2), objects);
            }
        }
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        String catalog = null;
        while (root.find()) {
            catalog = objects.get(root.group(1));
        }
        Matcher pages = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R").matcher(catalog == null ? "" : catalog);
        if (!pages.find()) {
            throw new IOException("Not a PDF document: no page tree.");
        }
        List<Size> sizes = new ArrayList<>();
        addPages(objects, pages.group(1), "0 0 612 792", sizes);
        return sizes;
    }

    /** Adds the objects packed in an object stream (a FlateDecode stream of "number offset" pairs, then the objects). */
    private static void readObjectStream(String body, Map<String, String> objects) throws IOException {
        Matcher data = Pattern.compile(">>\\s*stream\\r?\\n").matcher(body);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(body);
        if (!data.find() || !first.find() || !body.contains("/FlateDecode")) {
            return;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(body.substring(data.end(), body.lastIndexOf("endstream")).getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = inflater.inflate(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
        String content = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        int start = Integer.parseInt(first.group(1));
        String[] header = content.substring(0, start).trim().split("\\s+");
        for (int i = 0; i + 1 < header.length; i += 2) {
            int end = i + 3 < header.length ? start + Integer.parseInt(header[i + 3]) : content.length();
            objects.put(header[i], content.substring(start + Integer.parseInt(header[i + 1]), end));
        }
    }

    /** Adds the pages under the page tree node, each of its own media box or the one it inherits. */
    private static void addPages(Map<String, String> objects, String number, String inheritedBox, List<Size> sizes) {
        String node = objects.getOrDefault(number, "");
        Matcher box = MEDIA_BOX.matcher(node);
        String mediaBox = box.find() ? box.group(1) : inheritedBox;
        Matcher kids = KIDS.matcher(node);
        if (kids.find()) {
            Matcher kid = REFERENCE.matcher(kids.group(1));
            while (kid.find()) {
                addPages(objects, kid.group(1), mediaBox, sizes);
            }
        } else {
            String[] corners = mediaBox.trim().split("\\s+");
            sizes.add(new Size(Math.abs(Float.parseFloat(corners[2]) - Float.parseFloat(corners[0])),
                    Math.abs(Float.parseFloat(corners[3]) - Float.parseFloat(corners[1]))));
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
        return pageSizes.size();
    }

    /** The page's size in PDF points. */
    public Size getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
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

    /** Draws the page scaled into a new bitmap of the given size on a white ground, its annotations' boxes on top. */
    public synchronized Bitmap renderPage(int pageIndex, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (renderer != null) {
            try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        Size size = getPageSize(pageIndex);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmap.getWidth() / size.width, -bitmap.getHeight() / size.height, 0, 0);
        canvas.translate(0, -size.height);
        Paint paint = new Paint();
        for (Annotation annotation : annotationProvider.getAllAnnotationsOfType(
                EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))) {
            if (annotation.getPageIndex() == pageIndex) {
                RectF box = annotation.getBoundingBox(null);
                box.sort();
                paint.setColor(annotation.getColor());
                paint.setAlpha(annotation.getType() == AnnotationType.HIGHLIGHT ? 96 : 255);
                canvas.drawRect(box, paint);
            }
        }
        return bitmap;
    }

    public synchronized void close() {
        try {
            if (renderer != null) {
                renderer.close();
            } else {
                file.close();
            }
        } catch (IOException ignored) {
        }
    }
}

/*
 * Describes one page taken from a PDF given by URI, with a target page index and a transformation
 * matrix, and builds the NativeDataDescriptor for reading it. createDescriptor uses the string
 * l9.a returns for the URI as a path when it is non-null, otherwise a ContentResolverDataProvider
 * over the URI. The stored data provider is used only when the URI is null.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.l9;

public final class PageDescriptorSource {
    private final Context context;

    private final Uri uri;

    final int pageIndex;

    public final PagePosition pagePosition;

    final Matrix matrix;

    private final DocumentDataProvider dataProvider;
    private String password;

    /**
     * Defaults to FOREGROUND; the field is package-visible, so it can be changed after
     * construction.
     */
    PageZOrder zOrder = PageZOrder.FOREGROUND;

    final NativeDataDescriptor createDescriptor() {
        if (this.uri == null) {
            return b6.createNativeDataDescriptor(this.dataProvider, this.password);
        } else {
            String path = l9.a(this.context, this.uri);
            if (path != null) {
                // The path branch passes the password and leaves the other descriptor arguments
                // null.
                return new NativeDataDescriptor(path, null, this.password, null, null);
            } else {
                return b6.createNativeDataDescriptor(new ContentResolverDataProvider(this.uri), this.password);
            }
        }
    }

    public PageDescriptorSource(Context context, Uri uri, int pageIndex, Matrix matrix) {
        ik.a(context, "context");
        ik.a(uri, "pdfFile");
        ik.a(matrix, "matrix");
        this.context = context;
        this.uri = uri;
        this.pageIndex = pageIndex;
        // This constructor leaves pagePosition and dataProvider null and the password unset, so
        // createDescriptor takes one of the URI branches with a null password.
        this.pagePosition = null;
        this.matrix = matrix;
        this.dataProvider = null;
    }
}

// Stand-in for PSPDFKit's internal NativeProcessorConfiguration (PSPDFKit is not served by any registry): the list of
// changes a document processing run makes. The stand-in records them; nothing applies them.
package com.pspdfkit.internal.jni;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class NativeProcessorConfiguration {
    private final int pageCount;
    public final List<Object[]> operations = new ArrayList<>();

    public NativeProcessorConfiguration(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void adjustPageColors(int pageIndex, int color, EnumSet<NativePageColorOptions> options) {
        operations.add(new Object[]{"adjustPageColors", pageIndex, color, options});
    }

    public void removePages(ArrayList<Integer> pages) {
        operations.add(new Object[]{"removePages", pages});
    }

    public void mergeAutoRotatedContentFromDataDescriptor(int pageIndex, NativeDataDescriptor descriptor, int sourcePageIndex,
            NativeItemZPosition zPosition, float opacity, NativeBlendMode blendMode) {
        operations.add(new Object[]{"merge", pageIndex, descriptor, sourcePageIndex, zPosition, opacity, blendMode});
    }
}

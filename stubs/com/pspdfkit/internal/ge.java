// Stand-in for PSPDFKit's obfuscated internal ge (PSPDFKit is not served by any registry): page pairing in double-page layouts.
package com.pspdfkit.internal;

public final class ge {
    private ge() {
    }

    /** Whether the page stands alone: the first page when it is shown single, or the last of an even count. */
    public static boolean a(int pageIndex, boolean firstPageSingle, int pageCount) {
        return (firstPageSingle && pageIndex == 0) || (pageIndex == pageCount - 1 && (firstPageSingle ? pageCount % 2 == 0 : pageCount % 2 == 1));
    }

    /** Whether the page is shown on the left of its pair. */
    public static boolean a(int pageIndex, boolean firstPageSingle, boolean rightEdgeBinding) {
        boolean left = firstPageSingle ? pageIndex % 2 == 1 : pageIndex % 2 == 0;
        return rightEdgeBinding != left;
    }
}

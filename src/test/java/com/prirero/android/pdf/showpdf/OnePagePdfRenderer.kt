package com.prirero.android.pdf.showpdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric has no PDF engine (the platform's PdfRenderer is native): for the tests every file opens as one blank
 * page of 200 x 100 points.
 */
@Implements(PdfRenderer::class)
class OnePagePdfRenderer {
    @RealObject
    private lateinit var renderer: PdfRenderer

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {}

    @Implementation
    fun getPageCount(): Int = 1

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, renderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    fun close() {}

    @Implements(PdfRenderer.Page::class)
    class BlankPage {
        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {}

        @Implementation
        fun getWidth(): Int = 200

        @Implementation
        fun getHeight(): Int = 100

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {}

        @Implementation
        fun close() {}

        @Implementation
        fun finalize() {}
    }
}

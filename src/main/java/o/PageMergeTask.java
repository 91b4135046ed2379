/*
 * Processor task that adds one content merge to a page. It stores the page index, the content
 * descriptor and the blend mode. write applies them to the given NativeProcessorConfiguration and
 * returns that same object.
 */
package o;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class PageMergeTask implements PdfProcessorTask.read {
    private BlendMode blendMode;
    private PageMergeContent contentDescriptor;
    private int pageIndex;
    private PdfProcessorTask task;

    public PageMergeTask(PdfProcessorTask pdfProcessorTask, int i, PageMergeContent content, BlendMode blendMode2) {
        this.task = pdfProcessorTask;
        this.pageIndex = i;
        this.contentDescriptor = content;
        this.blendMode = blendMode2;
    }

    @Override // com.pspdfkit.document.processor.PdfProcessorTask.read
    public final NativeProcessorConfiguration write(NativeProcessorConfiguration nativeProcessorConfiguration) {
        int i = this.pageIndex;
        PageMergeContent content = this.contentDescriptor;
        BlendMode blendMode2 = this.blendMode;
        PdfProcessorTask.RemoteActionCompatParcelizer(nativeProcessorConfiguration, i);
        // Enums are mapped by ordinal, so each Java enum must list its constants in the same order
        // as its native counterpart. A Java constant beyond the native range throws
        // ArrayIndexOutOfBoundsException, and a null content or blend mode throws
        // NullPointerException.
        nativeProcessorConfiguration.mergeAutoRotatedContentFromDataDescriptor(i, content.getDataDescriptor(), content.sourcePageIndex, NativeItemZPosition.values()[content.zPosition.ordinal()], content.opacity, NativeBlendMode.values()[blendMode2.ordinal()]);
        return nativeProcessorConfiguration;
    }
}

/*
 * Processor step that removes a set of page indexes from the native configuration. Every index
 * must be non-null and between 0 and pageCount - 1, and one bad index throws
 * IllegalArgumentException before any page is removed.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq;

import java.util.Set;

public final class PageRemovalTask implements PdfProcessorTask.read {
    private PdfProcessorTask processorTask;
    private Set<Integer> pageIndexes;

    public PageRemovalTask(PdfProcessorTask pdfProcessorTask, Set<Integer> set) {
        this.processorTask = pdfProcessorTask;
        this.pageIndexes = set;
    }

    @Override // com.pspdfkit.document.processor.PdfProcessorTask.read
    public final NativeProcessorConfiguration write(NativeProcessorConfiguration nativeProcessorConfiguration) {
        Set<Integer> set = this.pageIndexes;
        for (Number number : set) {
            // With 5 pages, indexes 0 to 4 pass, while 5 or -1 throws.
            if (number == null || number.intValue() < 0 || number.intValue() >= nativeProcessorConfiguration.getPageCount()) {
                StringBuilder sb = new StringBuilder("Page index ");
                sb.append(number);
                sb.append(" isn't within existing page ranges!");
                throw new IllegalArgumentException(sb.toString());
            }
        }
        // Reached only after the whole set has passed the check.
        nativeProcessorConfiguration.removePages(jq.a(set));
        return nativeProcessorConfiguration;
    }
}

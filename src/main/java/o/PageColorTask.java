/*
 * Processor step that writes to a native processor configuration: it first applies
 * PdfProcessorTask.RemoteActionCompatParcelizer to the stored page, then adjusts that page's
 * colors with the stored color.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class PageColorTask implements PdfProcessorTask.read {
    private int color;
    private int pageIndex;
    private PdfProcessorTask task;

    public PageColorTask(PdfProcessorTask task, int pageIndex, int color) {
        super();
        this.task = task;
        this.pageIndex = pageIndex;
        this.color = color;
    }

    @Override
    public final NativeProcessorConfiguration write(NativeProcessorConfiguration configuration) {
        PdfProcessorTask.RemoteActionCompatParcelizer(configuration, this.pageIndex);
        // Only stroking colors are adjusted; the configuration that was passed in is changed and
        // returned, not a new one.
        configuration.adjustPageColors(this.pageIndex, this.color, EnumSet.of(NativePageColorOptions.STROKING));
        return configuration;
    }
}

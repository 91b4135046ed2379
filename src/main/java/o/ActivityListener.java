/*
 * Viewer listener that also sets the activity title from the configuration and document, and hears
 * of user interface visibility changes.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public interface ActivityListener extends ViewerListener {
    void onSetActivityTitle(PdfActivityConfiguration pdfActivityConfiguration, ViewerDocument document);

    void onUserInterfaceVisibilityChanged(boolean visible);
}

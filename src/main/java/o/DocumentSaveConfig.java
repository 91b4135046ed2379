/*
 * Holds the settings for saving a PDF document: a name, permission set, enabled flag, PDF version
 * and a modified flag that the constructor leaves false.
 */
package o;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfVersion;

import java.util.EnumSet;

public class DocumentSaveConfig {
    public boolean modified;
    public String name;
    public EnumSet<DocumentPermissions> permissions;
    public boolean enabled;
    public PdfVersion version;

    public DocumentSaveConfig(final String s, final EnumSet<DocumentPermissions> set, final boolean b, final PdfVersion pdfVersion) {
        this.name = s;
        // A null permission set becomes an empty set and a null version becomes PDF 1.7, so
        // neither field is null after construction.
        this.permissions = ((set == null) ? EnumSet.noneOf(DocumentPermissions.class) : set);
        this.enabled = b;
        this.version = ((pdfVersion == null) ? PdfVersion.PDF_1_7 : pdfVersion);
    }
}

/*
 * Holds one DocumentDescriptor in a public final field, passing it to ik.a with its name before
 * storing it.
 */
package internal;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.DocumentDescriptor;

public class DocumentDescriptorHolder {

    public final DocumentDescriptor documentDescriptor;

    public DocumentDescriptorHolder(DocumentDescriptor documentDescriptor) {
        ik.a(documentDescriptor, "documentDescriptor");
        this.documentDescriptor = documentDescriptor;
    }
}

package common;

/** Payload of share_document_evt: the shared document's id. */
public class ShareProperty extends TimingProperty {
    private String documentId;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}

package com.prirero.android.models.navdoc;

/**
 * The nav doc of a document screen (document_nav). The PDF viewer (pdf.showpdf.ShowPdfFragment and
 * app.PdfViewerPresenter) reads its document flags: which viewer tools are offered, which annotations may be
 * made, and the ids of the notes document on the node (docId, set once the node created it) and of its parent.
 */
public class DocumentNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected boolean liveSlidesEnabled;
    protected boolean liveVotingEnabled;
    protected boolean textSearchEnabled;
    protected boolean fileSharingEnabled;
    protected boolean pageBarEnabled = true;
    protected boolean portraitOnly;
    protected boolean highlightAnnotationsAllowed;
    protected boolean noteAnnotationsAllowed;
    protected String docId;
    protected String parentDocId;

    public boolean isLiveSlidesEnabled() {
        return liveSlidesEnabled;
    }

    public boolean isLiveVotingEnabled() {
        return liveVotingEnabled;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }

    public boolean isHighlightAnnotationsAllowed() {
        return highlightAnnotationsAllowed;
    }

    public boolean isNoteAnnotationsAllowed() {
        return noteAnnotationsAllowed;
    }

    /** Whether any kind of annotation may be made. */
    public boolean isAnyAnnotationsAllowed() {
        return highlightAnnotationsAllowed || noteAnnotationsAllowed;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }
}

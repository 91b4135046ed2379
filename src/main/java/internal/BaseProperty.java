/*
 * A mutable bean for a navigation event's fields, adding id, destination, document id, document
 * type and a do-not-track flag to what TimingProperty holds. Each getter returns exactly what its
 * setter last stored.
 */
package internal;

import common.TimingProperty;

/** Payload of the navigation events: the nav document's id, where it leads, its document and whether to track it. */
public class BaseProperty extends TimingProperty {
    private String id;
    private String destination;
    private String documentId;
    private String documentType;
    /**
     * Starts false; the string fields start null until their setters run.
     */
    private boolean doNotTrack;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public void setDoNotTrack(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}

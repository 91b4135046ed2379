/*
 * Records sharing a document as "share_document_evt", copying the document_id analytic param into
 * a ShareProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import common.AnalyticsLogger;
import common.ShareProperty;

/***
 * Event for tracking of document sharing
 */
public class ShareDocumentEvent extends Event {
    private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

    public ShareDocumentEvent(DocumentNavDoc navDocument) {
        super(SHARE_DOCUMENT_EVENT);
        initProperty(navDocument);
    }

    private void initProperty(DocumentNavDoc navDocument) {
        ShareProperty shareProperty = new ShareProperty();
        // A null document logs a warning and null params skip the id, but the ShareProperty is set
        // either way. A non-String id value throws ClassCastException.
        if (navDocument != null) {
            if (navDocument.getAnalyticParams() != null) {
                shareProperty.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
            }
        } else {
            AnalyticsLogger.logWarning("navDocument is NULL");
        }
        super.setProperty(shareProperty);
    }
}

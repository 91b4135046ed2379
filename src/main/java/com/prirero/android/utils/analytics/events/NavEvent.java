/*
 * Records navigation to a NavDoc as a timed "nav_evt", taking the document from a NavFragment,
 * NavFrg or NavDocProvider. Each constructor stores the document and the source's hash code.
 * initProperty then fills a NavProperty from the document's id, the current connectivity and the
 * document's analytic params map. Identity is tied to the source object: hashCode and equals
 * compare only that stored hash, overriding TimedEvent's name-based equality.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import common.AnalyticsLogger;
import common.ConnectivityStatus;
import common.EventProperty;
import common.NavDocProvider;

/**
 * Event for tracking of navigation
 */
public class NavEvent extends TimedEvent {
    private static final String NAV_EVT_TYPE = "nav_evt";

    /**
     * The source object's hash code at construction. It is the only input to equals and hashCode,
     * so events from the same source compare equal whatever their document.
     */
    private int navFragmentInstanceHashCode;
    private NavDoc navDocument;
    private long dsLoadStartTimestamp;

    public NavEvent(NavFragment navFragment) {
        super(NAV_EVT_TYPE);
        this.navDocument = navFragment.getNavDoc();
        navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    public NavEvent(NavFrg frg) {
        super(NAV_EVT_TYPE);
        this.navDocument = frg.getNavDoc();
        navFragmentInstanceHashCode = frg.hashCode();
        initProperty();
    }

    public NavEvent(NavDocProvider provider){
        super(NAV_EVT_TYPE);
        this.navDocument = provider.getNavDoc();
        navFragmentInstanceHashCode = provider.hashCode();
        initProperty();
    }

    public void initProperty() {
        NavProperty navProperty = new NavProperty();
        // With a null document or null params, the NavProperty is still attached, just without the
        // fields those would have supplied, and a warning is logged.
        if (navDocument != null) {
            navProperty.setId(navDocument.getId());
            initConnectionModeProperty(navProperty);
            if (navDocument.getAnalyticParams() != null) {
                if (navDocument.getAnalyticParams().get("document_id") != null){
                    // Values in the params map are cast directly, so document_id and document_type
                    // must be Strings and do_not_track a Boolean, or a ClassCastException is
                    // thrown.
                    navProperty.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
                }
                if (navDocument.getAnalyticParams().get("document_type") != null){
                    navProperty.setDocumentType((String) navDocument.getAnalyticParams().get("document_type"));
                }
                // getOrDefault yields false only when the key is absent; a key mapped to null
                // returns null, which the else branch turns into false.
                Boolean doNotTrack = (Boolean)navDocument.getAnalyticParams().getOrDefault("do_not_track", false);
                if (doNotTrack != null){
                    navProperty.setDoNotTrack(doNotTrack);
                }else {
                    navProperty.setDoNotTrack(false);
                }
            } else {
                showWarningLog("AnalyticParams for NavEvent are NULL");
            }
        } else {
            showWarningLog("navDocument is NULL");
        }
        setProperty(navProperty);
    }

    public void initConnectionModeProperty(NavProperty navProperty) {
        NavProperty.ConnectionModeType connectionModeType = NavProperty.ConnectionModeType
                .fromBoolean(ConnectivityStatus.isOnline());
        navProperty.setConnectionMode(connectionModeType);
    }

    @Override
    public int hashCode() {
        return navFragmentInstanceHashCode;
    }

    @Override
    public void setProperty(EventProperty eventProperty) {
        super.setProperty(eventProperty);
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (!(o instanceof NavEvent))return false;
        NavEvent another = (NavEvent)o;
        return Objects.equals(navFragmentInstanceHashCode, another.navFragmentInstanceHashCode);
    }

    public void setNavDocument(NavDoc navDocument) {
        this.navDocument = navDocument;
    }

    public NavDoc getNavDocument() {
        return navDocument;
    }

    public void showWarningLog(String message){
        AnalyticsLogger.logWarning(message);
    }
}

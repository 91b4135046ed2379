// Stand-in for the OpenTok SDK's OpentokError (see Session.java): an error a session or publisher reports.
package com.opentok.android;

public class OpentokError {

    public enum Domain {
        SessionErrorDomain,
        PublisherErrorDomain,
        SubscriberErrorDomain
    }

    protected Domain errorDomain;
    protected String errorMessage;

    public OpentokError(Domain domain, String message) {
        errorDomain = domain;
        errorMessage = message;
    }

    public Domain getErrorDomain() {
        return errorDomain;
    }

    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorDomain + ": " + errorMessage;
    }
}

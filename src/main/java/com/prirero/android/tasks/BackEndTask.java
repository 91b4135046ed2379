/*
 * Base for background tasks that talk to the back end. Errors from a run arrive at onError, which
 * logs BackEndException apart from every other error.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.ErrorLogger;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {


    /**
     * Private and never reassigned, so back-end errors are always logged.
     */
    private boolean logErrors = true;

    @Override
    public void onError(Throwable t) {
        // Unwraps only one level, so a BackEndException wrapped in an ExecutionException still
        // reaches its own branch.
        if (t instanceof ExecutionException) {
            t = t.getCause();
        }

        if (t instanceof BackEndException) {
            logBackEndException((BackEndException) t);
        } else {
            ErrorLogger.logError(t);
        }
    }

    public void logBackEndException(BackEndException exception) {
        if (logErrors) {
            ErrorLogger.logError("An error at communicating to REST service: ", exception);
        }
    }

    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;
        public final int errorCode;
        public final String message;

        public BackEndException(String message, Throwable cause) {
            // Fixes the code at 1136 for errors that wrap a cause. With the other constructor,
            // (404, "Not found") gives a getMessage() of "404; Not found", while the message field
            // keeps "Not found".
            super(1136 + "; " + message, cause);
            this.errorCode = 1136;
            this.message = message;
        }

        public BackEndException(int errorCode, String message) {
            super(errorCode + "; " + message);

            this.errorCode = errorCode;
            this.message = message;
        }
    }
}

package app;

/** Holds the listener that results are forwarded to (app.ResultForwarder reads it at each result). */
public final class ResultHost {
    public ResultListener listener;
}

package app;

import android.os.Bundle;

/** Receives a result under its request key (app.ResultForwarder). */
public interface ResultListener {
    void onResult(String requestKey, Bundle result);
}

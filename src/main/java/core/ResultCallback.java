package core;

import com.google.common.util.concurrent.FutureCallback;

/** Guava's FutureCallback under the name core.CloseOnFailureStrategy gives it. */
interface ResultCallback extends FutureCallback<Object> {
}

package o;

import io.reactivex.functions.Action;

/**
 * RxJava's action, run with checked exceptions allowed.
 */
public interface ThrowingAction extends Action {
}

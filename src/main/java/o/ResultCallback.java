/*
 * Receives an operation's result, success value or failure; onFinished is a no-op hook subclasses
 * may override.
 */
package o;

public abstract class ResultCallback<S>
{
    public abstract void onResult(final S p0);

    public void onFinished() {
    }

    public abstract void onFailure(Throwable throwable);

    public abstract void onSuccess(S value);
}

package o;

public abstract class ResultCallback<S>
{
    public abstract void onResult(final S p0);

    /**
     * This is an optional hook that does nothing unless a subclass overrides it.
     */
    public void onFinished() {
    }
}

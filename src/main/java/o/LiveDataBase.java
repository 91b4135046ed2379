package o;

import androidx.lifecycle.MutableLiveData;

/** Lifecycle's MutableLiveData under the name o.DefaultStateSource gives it. */
public class LiveDataBase<T> extends MutableLiveData<T> {
    /** Sets the value from any thread (app.EventRepository's loading state). */
    public void post(T value) {
        postValue(value);
    }
}

package o;

import androidx.lifecycle.MutableLiveData;

/** Lifecycle's MutableLiveData under the name o.DefaultStateSource gives it. */
public class LiveDataBase<T> extends MutableLiveData<T> {
}

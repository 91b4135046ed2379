package o

import androidx.lifecycle.MutableLiveData

/** The loading flags of a poll card: whether a search result is shown, and whether it is loading. */
class LoadingState {
    val searchResult = MutableLiveData(false)
    val loading = MutableLiveData(false)
}

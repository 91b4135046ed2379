package o

import androidx.lifecycle.MutableLiveData

/** The loading flags of a poll card: whether a search result is shown. */
class LoadingState {
    val searchResult = MutableLiveData(false)
}

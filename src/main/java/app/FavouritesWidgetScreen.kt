package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.fragments.NavFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** A nav screen's view model: the nav doc that its fragment was opened with, and whether its content was loaded. */
abstract class FavouritesWidgetScreen<D>(handle: SavedStateHandle) : ViewModel() {
    val navigationDoc: D? = handle.get<D>(NavFragment.ARG_NAV_DOC)

    val isLoaded = AtomicBoolean(false)
}

/** What the view models share: their scope, a state the screen observes, a person's name as shown. */
object ViewModelHelpers {
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** A state holding [initial], which the screen observes; [key] is null where the state is not kept under a name. */
    fun <T : Any> createState(initial: T, key: String?): ScreenState<T> = ScreenState(initial)

    /** A state that always holds a value. */
    class ScreenState<T : Any>(initial: T) : MutableLiveData<T>(initial) {
        override fun getValue(): T = super.getValue()!!
    }

    fun formatName(name: String): String = name.trim()
}

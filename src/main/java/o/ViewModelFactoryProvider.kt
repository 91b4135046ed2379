/*
 * Returns the activity's default view-model provider factory, read anew on each call.
 */
package o

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ViewModelFactoryProvider(
    private val owner: ComponentActivity
) : Function0<Factory> {
    override fun invoke(): Factory {
        return owner.defaultViewModelProviderFactory
    }
}

/*
 * Supplies view-model creation extras, preferring the given producer.
 */
package o

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val creation: Function0<CreationExtras?>?,
    private val owner: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls back to the activity's default extras.
        return creation?.invoke()
            ?: owner.defaultViewModelCreationExtras
    }
}

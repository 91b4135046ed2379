package o

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The navigation controller of the nav host that holds a view (AndroidX Navigation). */
object NavHostFactory {
    @JvmStatic
    fun findNavController(view: View): NavController = Navigation.findNavController(view)
}

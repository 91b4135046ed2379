package o

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** A drawable resource for a theme, through AndroidX ResourcesCompat. */
object ResourceDrawables {
    @JvmStatic
    fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
}

package o

import android.graphics.drawable.Drawable
import shared.Avatars

/** The placeholder of a person's missing image: their initials on the avatar colour that the initials pick. */
class PlaceholderDrawable private constructor() {
    companion object {
        fun create(initials: String): Drawable = Avatars.avatarFor(initials, Avatars.colorFor(initials.hashCode()))
    }
}

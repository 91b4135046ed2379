package o

import com.prirero.android.helpers.ThemeHelper

/** The orb of a message row that is not read yet: a circle in the event's primary colour. */
class OrbDrawable : CircleDrawable(ThemeHelper.getInstance().getLinkColor())

package com.prirero.android.fragments

import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.DatadogUserInfoProvider

/**
 * The theme helpers under the names the nav screens read them (`themeHelper`, `contrastModeHelper`): the one
 * ThemeHelper and the app's ContrastModeHelper (the service locator's). They live beside the theme helpers, which
 * come into the build with the start's knot, so NavFragment itself does not name them.
 */
val CoreFragment.themeHelper: ThemeHelper
    get() = ThemeHelper.getInstance()

val CoreFragment.contrastModeHelper: ContrastModeHelper
    get() = DatadogUserInfoProvider.contrastModeHelper()

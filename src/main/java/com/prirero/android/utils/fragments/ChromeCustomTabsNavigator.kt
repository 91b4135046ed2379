/*
 * Opens web URIs in a Chrome Custom Tab as a Navigation component destination type registered
 * under the name "chrome". navigate reads the navigation bar colors from the ThemeHelper default
 * config, builds a CustomTabsIntent with those colors, no share item and slide/fade animations,
 * then starts it for the URI passed in the arguments under URI_KEY. No back stack entry is
 * recorded, so the tab lives outside the NavController's stack.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.R
import com.prirero.android.helpers.ThemeHelper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import o.ErrorReporter

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {

  companion object {
    /**
     * Callers must put a Uri under this key in the navigation Bundle; without it navigate builds
     * the intent but launches nothing.
     */
    const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
  }

  override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {

    val themeHelper = ThemeHelper.instance

    val navigationBarJSON = themeHelper.config.default.path("navigation_bar")

    // White is passed as the fallback for a missing or unparseable config color.
    val backgroundColor = themeHelper.parseColor(navigationBarJSON.path("background_color").asText(), 0xffffffff.toInt())
    val fontColor = themeHelper.parseColor(navigationBarJSON.path("title").path("font_color").asText(), 0xffffffff.toInt())

    val customTabsIntent = CustomTabsIntent.Builder()
    val colorSchemeBuilder = CustomTabColorSchemeParams.Builder()
    // Forces the toolbar color opaque: 0x00336699 becomes 0xFF336699, so a config color without
    // alpha still shows.
    val toolbarColor = 0xFF000000.toInt() or backgroundColor
    colorSchemeBuilder.setToolbarColor(toolbarColor)
    colorSchemeBuilder.setSecondaryToolbarColor(fontColor)
    colorSchemeBuilder.setNavigationBarColor(toolbarColor)
    colorSchemeBuilder.setNavigationBarDividerColor(fontColor)
    val newIntentParams = colorSchemeBuilder.build()
    customTabsIntent.setDefaultColorSchemeParams(newIntentParams)
    // Share state 2 is SHARE_STATE_OFF: no share menu item.
    customTabsIntent.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
    customTabsIntent.setStartAnimations(context, R.anim.abc_slide_in_bottom, R.anim.abc_fade_out)
    customTabsIntent.setExitAnimations(context, R.anim.abc_fade_in, R.anim.abc_slide_out_bottom)
    val intent = customTabsIntent.build()

    if (args != null) {
      val uri = args.getParcelable<Uri>(URI_KEY)

      if (uri != null) {

        try {
          intent.intent.data = uri
          ContextCompat.startActivity(context, intent.intent, intent.startAnimationBundle)
        }
        catch (e: ActivityNotFoundException) {
          // A missing browser is reported and swallowed, so this navigation does not crash the
          // app.
          ErrorReporter.report(e)
        }
      }
    }

    // Returning null tells the NavController not to add a back stack entry for the tab.
    return null
  }

  override fun popBackStack() = true

  override fun createDestination(): Destination {
    return Destination(this)
  }

  /**
   * Plain destination with no extra attributes, created for each "chrome" node in the graph.
   */
  class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
}

/*
 * Collects view-model registrations and turns them into a Factory.Provider. register appends a
 * Registration pairing a view-model class with a builder lambda that runs with a CreationContext
 * receiver. The companion also offers a composable top app bar whose colors and back-arrow label
 * come from PrireRoLocals.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    companion object {
        @JvmStatic
        @Composable
        fun PrireRoTopAppBar(
            title: String = "",
            backgroundColor: Color? = null,
            contentColor: Color? = null,
            navigationClick: (() -> Unit)? = null,
            elevation: Dp = AppBarDefaults.TopAppBarElevation,
            actions: @Composable (RowScope.() -> Unit) = {}
        ) {
            // Reads the current theme strings and colors from composition locals; the default bar
            // uses colors.start as background and colors.end as content color.
            val strings = PrireRoLocals.localStrings.current
            val colors = PrireRoLocals.localColors.current
            // Keyed on the theme colors and strings, so these defaults are rebuilt when either
            // changes.
            val defaultColors = remember(colors, strings) {
                PrireRoTopAppBarColors(
                    backgroundColor = colors.start,
                    contentColor = colors.end,
                    backArrowDescription = strings.getString("general.back")
                )
            }
            // A null argument falls back to the theme default, e.g. backgroundColor = null uses
            // colors.start, while an explicit Color overrides it.
            val backgroundColorValue = backgroundColor ?: defaultColors.backgroundColor
            val contentColorValue = contentColor ?: defaultColors.contentColor
            // When navigationClick is null, navigationIcon stays null and no back button is drawn;
            // otherwise the handler goes straight to the IconButton's onClick.
            val navigationIcon: @Composable (() -> Unit)? = navigationClick?.let { navigationClick ->
                {
                    IconButton(onClick = navigationClick) {
                        Icon(imageVector = backArrowIcon(),
                            contentDescription = defaultColors.backArrowDescription)
                    }
                }
            }

            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = navigationIcon,
                actions = actions,
                backgroundColor = backgroundColorValue,
                contentColor = contentColorValue,
                elevation = elevation
            )
        }
    }
    /**
     * Kept in insertion order; registering the same class twice adds two entries.
     */
    private val registrations = mutableListOf<Registration<*>>()

    /**
     * The lambda is only stored here, paired with the Java class of kc, not invoked.
     */
    fun <T: BaseViewModel> register(kc: KClass<T>, function: CreationContext.() -> T) {
        registrations.add(
            Registration(kc.java, function)
        )
    }

    /**
     * Each call builds a new provider from a snapshot array of the registrations so far, so later
     * register calls do not change an already built provider.
     */
    fun build(): Factory.Provider {
        return RegistrationArray(*registrations.toTypedArray())
    }
}

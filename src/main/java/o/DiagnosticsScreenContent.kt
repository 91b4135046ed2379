package o

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.primarySurface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import app.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import kotlin.Lazy

internal class DiagnosticsScreenContent(
    private val activity: DiagnosticsActivity
) {

    /** A scaffold with the top bar and the screen's items; its state also shows the screen's messages. */
    @Composable
    operator fun invoke() {
        val owner = activity as ComponentActivity
        val factoryProvider = ViewModelFactoryProvider(owner)
        val storeProvider = ViewModelStoreProvider(owner)
        val extrasProvider = ViewModelCreationExtrasProvider(null, owner)
        // Nothing is created until the value is first read. The provider then returns the
        // instance already in the activity's store, so rebuilding this lazy on every run still
        // gives the same view model.
        val lazy = ViewModelLazy(DiagnosticsViewModel::class, storeProvider, factoryProvider, extrasProvider)
        // This same state object is passed on to the header as its listener.
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = { DiagnosticsTopBar(activity)() },
            content = { DiagnosticsItemsHeader(lazy, scaffoldState, activity)(it) }
        )
    }

    companion object {
        /**
         * Reading the value creates the view model the first time and returns the stored instance
         * after that.
         */
        fun viewModel(lazy: Lazy<DiagnosticsViewModel>): DiagnosticsViewModel {
            return lazy.value
        }
    }
}

/**
 * The screen's top bar: a back arrow that finishes the activity, and the title.
 */
internal class DiagnosticsTopBar(
    private val activity: DiagnosticsActivity
) {
    @Composable
    operator fun invoke() {
        // The bar color comes from the theme's primary color (the Material one while no theme has given any), its
        // title and arrow from the navigation bar's title color (white by default), as the app's themed bars color
        // their icons.
        val theme = ThemeHelper.getInstance()
        TopAppBar(
            backgroundColor = Themer.primaryColor()?.takeIf { it != 0 }?.let { Color(it) } ?: MaterialTheme.colors.primarySurface,
            contentColor = Color(theme.parseColor(theme.getTheme().default.path("navigation_bar").path("title")
                .path("font_color").asText(), android.graphics.Color.WHITE))
        ) {
            // Padding is applied before clickable, so only the icon itself responds to taps, not
            // the 16dp around it. Tapping finishes the activity.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier.padding(16.dp).clickable(onClick = {
                    activity.finish()
                })
            )
            Text(text = "Diagnostics")
        }
    }
}

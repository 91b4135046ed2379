package o

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import com.prirero.android.helpers.Themer
import kotlin.Lazy
import kotlin.jvm.internal.Intrinsics

internal class DiagnosticsScreenContent(
    private val activity: DiagnosticsActivity
) : (Composer, Int) -> Unit {

    /**
     * Skips when the change bits show nothing relevant changed and the composer allows skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // composition tracing hook
            if (isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:39)",
                    ""
                )
            }
            val owner = activity as ComponentActivity
            val factoryProvider = ViewModelFactoryProvider(owner)
            val storeProvider = ViewModelStoreProvider(owner)
            val extrasProvider = ViewModelCreationExtrasProvider(null, owner)
            // Nothing is created until the value is first read. The provider then returns the
            // instance already in the activity's store, so rebuilding this lazy on every run still
            // gives the same view model.
            val lazy = ViewModelLazy(DiagnosticsViewModel::class, storeProvider, factoryProvider, extrasProvider)
            // This same state object is passed on to the header as its listener.
            val scaffoldState = `ScrollingLogic$doFlingAnimation$2`.write(composer)

            `ScrollingLogic$doFlingAnimation$2`.AudioAttributesCompatParcelizer(
                null,
                scaffoldState,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer,
                    2045546338,
                    DiagnosticsTopBar(activity)
                ),
                null, null, null, 0, false, null, false,
                null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer,
                    156999707,
                    DiagnosticsItemsHeader(lazy, scaffoldState, activity)
                ),
                composer,
                384,
                12582912,
                131065
            )
        }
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
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The bar color comes from Themer's designer color.
        TopAppBar(
            backgroundColor = Color(Themer.getDesignerColor())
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

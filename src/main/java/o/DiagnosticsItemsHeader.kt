/*
 * Turns the view model's items flow into Compose state and hands that state, not a list, to
 * DiagnosticsItemsContent, which reads it when the lazy column builds its entries.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import kotlin.Lazy

/**
 * The scaffold's body: while it shows, the view model's events are handled (EventCollectingSuspendLambda, messages in
 * the scaffold's snackbar), and the view model's items are listed.
 */
internal class DiagnosticsItemsHeader(
    private val lazy: Lazy<DiagnosticsViewModel>,
    private val listener: ScaffoldState,
    private val screen: DiagnosticsActivity
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The constant key keeps the effect from restarting on recomposition; it is cancelled when
        // this body leaves composition.
        LaunchedEffect(true) {
            EventCollectingSuspendLambda(lazy, listener, screen).collectEvents()
        }
        // collectAsState recomposes readers each time the flow emits a new list.
        val items = DiagnosticsScreenContent.viewModel(lazy).items.collectAsState()
        LazyColumn(Modifier.padding(paddingValues), content = DiagnosticsItemsContent(items, screen, lazy))
    }

    companion object {
        /**
         * Reading value inside the list's content lambda makes the list rebuild when the state
         * changes.
         */
        fun currentItems(state: State<List<DiagnosticsItem>>): List<DiagnosticsItem> = state.value
    }
}

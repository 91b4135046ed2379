package com.prirero.android.ui.diagnostics

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.DiagnosticsViewModel
import common.PermissionHelper
import o.BooleanSessionLambda
import o.ClickableRowLambda
import o.ComposableRowLambda
import o.DataRowComposable
import o.DiagnosticsItem
import o.DiagnosticsKeyClickHandler
import o.DiagnosticsScreenRoot
import o.DiagnosticsSection
import o.DiagnosticsSectionComposable
import o.KeyClickLambda
import o.ToggleInvokeLambda

/**
 * The diagnostics screen (opened by o.DiagnosticTouchLayout once its sign-in is passed): the sections of
 * DiagnosticsViewModel's items, each row drawn by [renderItem]; a tapped row sends its key to the view model, a
 * switch row its new value.
 */
class DiagnosticsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DiagnosticsScreenRoot(this)() }
    }

    @Composable
    fun renderItem(item: DiagnosticsItem, viewModel: DiagnosticsViewModel) {
        val row = Modifier.fillMaxWidth()
        when (item) {
            is DiagnosticsSection -> DiagnosticsSectionComposable(item, this, viewModel)()
            is DiagnosticsItem.DataRow -> Row(row.padding(vertical = 8.dp), content = { DataRowComposable(item)(this) })
            is DiagnosticsItem.Clickable -> Row(
                row.clickable(onClick = KeyClickLambda(DiagnosticsKeyClickHandler(viewModel, item), item)).padding(vertical = 12.dp),
                content = { ClickableRowLambda(item)(this) }
            )
            is DiagnosticsItem.Checkable -> Row(
                row.clickable(onClick = ToggleInvokeLambda(BooleanSessionLambda(viewModel, item), item)).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = { ComposableRowLambda(item)(this) }
            )
        }
    }

    /** Opens [session], where the view model sends the user. */
    fun showSession(session: Destination) {
        when (session) {
            Destination.Settings -> PermissionHelper.openAppSettings(this)
        }
    }

    companion object {
        /** Whether a row's drop-down is open (o.DropdownRowContent). */
        @JvmStatic
        fun readFlag(flag: MutableState<Boolean>): Boolean = flag.value

        /** Opens or closes a row's drop-down (o.StringFlagCallback closes it as an option is picked). */
        @JvmStatic
        fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
            flag.value = value
        }
    }
}

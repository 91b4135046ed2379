package com.prirero.android.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.prirero.sisii16.R
import o.TranslationProvider

/**
 * The dialog o.ConnectionStateReceiver shows when the connection is lost: the offline notice with its "use offline"
 * button (DismissOfflineDialogAction: the app goes on offline and the dialog closes) and its refresh button
 * (ShowOfflineAction: the connectivity is read again while the icon turns, hideOfflineAfterDelay stops it three
 * seconds later). The dialog closes itself as soon as the connection is back (observeOfflineState).
 */
class OfflineDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.observeOfflineState(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { OfflineNotice() }
        }

    @Composable
    private fun OfflineNotice() {
        val strings = TranslationProvider.getInstance()
        val refreshing = remember { mutableStateOf(false) }
        LaunchedEffect(refreshing.value) { hideOfflineAfterDelay(refreshing) }
        val color = MaterialTheme.colors.primary
        Column(Modifier.background(Color.White).padding(16.dp)) {
            Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.ic_offline), null, Modifier.padding(end = 12.dp), Color(0xffbebfc1))
                Text(strings.translate("offline.notification.title"), fontWeight = FontWeight.Bold)
            }
            Row {
                TextButton(DismissOfflineDialogAction(this@OfflineDialog), content = OfflineUseContent(strings, color))
                TextButton(ShowOfflineAction(refreshing), content = OfflineRefreshContent(strings, color, refreshing))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): OfflineDialog = OfflineDialog()
    }
}

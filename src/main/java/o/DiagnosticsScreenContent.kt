package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.Themer

internal class DiagnosticsScreenContent(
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

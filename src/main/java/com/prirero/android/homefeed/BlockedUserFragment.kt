/*
 * Shows a Compose screen for a blocked user, with an icon, a translated title and message, and an
 * unblock button. onCreateView hosts the content in a ComposeView inside a Scaffold, and the
 * Scaffold's top bar pops the back stack. BlockedUserContent draws the body. Pressing the button
 * calls unblockUser, which opens a confirmation dialog, and only its positive button reaches
 * unblockUserConfirmed, which asks the view model's repository to unblock and then leaves the
 * screen.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.BlockedUserViewModel
import app.LocalColorResolver
import common.LocalContrastModeHelper
import app.localTranslator as LocalTranslator
import o.TopNavigationBar
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.sisii16.R

class BlockedUserFragment : CoreFragment() {
    /**
     * Created lazily on first access and scoped to this fragment; the factory receives the
     * fragment and its arguments bundle.
     */
    private val viewModel by viewModels<BlockedUserViewModel> { BlockedUserViewModel.Factory(this, arguments) }

    /**
     * A getter with no backing field, so every use calls ThemeHelper.getInstance() again instead
     * of keeping a reference.
     */
    private val themeHelper: ThemeHelper
        get() = ThemeHelper.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposing when the view tree's lifecycle is destroyed ties the composition to the
        // fragment's view rather than the fragment, so it is rebuilt if the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Dark appearance turns the scaffold background black; any other appearance gives
            // white.
            val isDarkTheme = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
            MaterialTheme {
                Scaffold(
                    topBar = {
                        TopNavigationBar(
                            "",
                            // Falls back to white when the theme defines no navigation bar color
                            Color(themeHelper.parseColor(themeHelper.themeConfig.default.path("navigation_bar").path("background_color").asText(), -1)),
                            Color(themeHelper.navigationBarTextColor),
                            { this@apply.findNavController().popBackStack() }
                        )
                    },
                    backgroundColor = if (isDarkTheme) Color.Black else Color.White
                ) {
                    // The fragment's own view model is passed down so the button callback can
                    // reach the same instance.
                    BlockedUserContent(viewModel)
                }
            }
        }
    }

    @Composable
    fun BlockedUserContent(viewModel: BlockedUserViewModel) {
        // These are composition locals, so their values come from whatever providers wrap this
        // content higher in the tree.
        val colorResolver = LocalColorResolver.current
        val isDarkTheme = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
        val translator = LocalTranslator.current

        // The column fills the screen and centres its children horizontally; its background goes
        // through the color resolver with white as the given color and Background3 as the contrast
        // mode color.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResolver.resolveColor(Color.White, ContrastModeColor.Background3, false)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_blocked_user),
                contentDescription = "blocked user icon",
                modifier = Modifier.padding(top = 63.dp).size(32.dp)
            )
            // Title and message share 57dp side padding; the title adds 16dp above and the message
            // 16dp below, so they sit as one block between icon and button.
            Text(
                text = translator.translate("block_user.blocked_screen.title"),
                modifier = Modifier.padding(start = 57.dp, top = 16.dp, end = 57.dp),
                color = if (isDarkTheme) Color.White else Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis
            )
            // The message keeps a fixed grey in both appearances and is centred, unlike the title.
            Text(
                text = translator.translate("block_user.blocked_screen.message"),
                modifier = Modifier.padding(start = 57.dp, end = 57.dp, bottom = 16.dp),
                color = Color(0xFF7D8082),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // Button colors reuse the navigation bar background and text colors from the theme, so
            // the button matches the top bar; the label below sets the same text color again.
            Button(
                onClick = { unblockUser(viewModel) },
                modifier = Modifier.padding(bottom = 63.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(themeHelper.parseColor(themeHelper.themeConfig.default.path("navigation_bar").path("background_color").asText(), -1)),
                    contentColor = Color(themeHelper.navigationBarTextColor)
                )
            ) {
                Text(
                    text = translator.translate("block_user.blocked_screen.button_unblock"),
                    modifier = Modifier,
                    color = Color(themeHelper.navigationBarTextColor),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Only asks for confirmation. If the fragment has no activity it returns without showing
     * anything, and the cancel button's empty handler just lets the dialog close.
     */
    private fun unblockUser(viewModel: BlockedUserViewModel) {
        AlertDialog.Builder(activity ?: return)
            .setTitle(trHelper.translate("block_user.unblock_modal.title"))
            .setMessage(trHelper.translate("block_user.unblock_modal.message"))
            .setPositiveButton(trHelper.translate("block_user.unblock_modal.button_confirm")) { _, _ ->
                unblockUserConfirmed(viewModel)
            }
            .setNegativeButton(trHelper.translate("block_user.unblock_modal.button_cancel")) { _, _ ->
            }
            .create()
            .show()
    }

    private fun unblockUserConfirmed(viewModel: BlockedUserViewModel) {
        // With a null user id nothing is sent to the repository, but the screen is still closed
        // below.
        viewModel.userId?.let { userId ->
            val repository = viewModel.repository
            // The request pairs the event's appEIDPID with the user id.
            repository.unblockUser(repository.event.appEIDPID, userId)
        }
        // Runs after the block above whether or not a request was made, so confirming always
        // leaves this screen.
        findNavController().popBackStack()
    }
}

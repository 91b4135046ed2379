/*
 * Shows an offline detail screen for one agenda session as Compose UI inside a fragment. The
 * companion's createArgs flattens an agenda row into a SessionDetails value. A view model built
 * from the fragment's arguments exposes a details state. onCreateView collects that state and
 * hands each new value to SessionDetailsContent, which recomposes the sections. onResume reads the
 * state's current value on its own to send one session view event per resume.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.sisii16.R
import common.FormattedText
import common.LocalAppColors
import common.LocalContrastModeHelper as LocalContrastMode
import common.LocalTranslations
import common.ScreenHeader
import common.SessionTag
import common.WrapRow
import o.SessionDetailsViewModel
import shared.EventTracker as AnalyticsTracker

class SessionDetailsFragment : CoreFragment() {

    /**
     * The view model is scoped to this fragment and created lazily on first access; its Factory
     * gets both the fragment and the raw arguments bundle.
     */
    private val viewModel: SessionDetailsViewModel by viewModels {
        SessionDetailsViewModel.Factory(this, arguments)
    }

    override fun onResume() {
        super.onResume()

        // This uses the state's value at the moment of resuming, so if the id is still null then,
        // no view event is sent for this resume.
        viewModel.details.value.id?.let {
            val analytics = AnalyticsTracker.getInstance()
            val event = PrireRoAnalyticsEvent("view", it, "session")
            // shouldTrack decides whether this event goes out; track is called only when it
            // returns true.
            if (AnalyticsTracker.shouldTrack(event)) {
                analytics.track(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return requireContext().let {
            ComposeView(it).apply {
                // This disposes the composition when the lifecycle of the view tree's owner is
                // destroyed, so it is not torn down merely because the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    val primaryColor = LocalAppColors.current.primaryColor
                    val secondaryColor = LocalAppColors.current.secondaryColor
                    val isDarkAppearance =
                        LocalContrastMode.current.appearance == ContrastModeHelper.Appearance.Dark
                    LocalTranslations.current
                    MaterialTheme {
                        // The Dark contrast appearance uses the app's secondary color as the
                        // screen background; every other appearance uses the primary color.
                        Surface(color = if (isDarkAppearance) secondaryColor else primaryColor) {
                            // collectAsState subscribes to the details state, so every new state
                            // value recomposes the content below with it.
                            SessionDetailsContent(viewModel.details.collectAsState().value)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        fun createArgs(info: BaseAgendaRowInfo, dateLabel: String): SessionDetails {

            // The hours text is the start, plus " - end" when end is present, so start "09:00" and
            // end "10:30" give "09:00 - 10:30", and a null end gives "09:00". Inline image titles
            // (nulls dropped) and tags are read only from a RegularAgendaRowInfo; other row types
            // get empty lists.
            return SessionDetails(
                info.id,
                info.title,
                dateLabel,
                info.start + (info.end?.let { " - $it" } ?: ""),
                info.subtitle,
                info.isRegistered,
                info.description,
                (info as? RegularAgendaRowInfo)?.inlineImages?.mapNotNull { it.title }
                    ?: listOf(),
                (info as? RegularAgendaRowInfo)?.tags ?: listOf()
            )
        }
    }

    @Composable
    internal fun SessionDetailsContent(details: SessionDetailsViewModel.SessionDetailsState) {
        // isDark is read once here and chooses the not-registered icon variant further down.
        val isDark = LocalAppColors.current.isDark
        Column {
            ScreenHeader()
            // Each color is resolved from a fixed fallback and a contrast mode slot, so the screen
            // follows the active contrast setting.
            val backgroundColor = LocalAppColors.current
                .resolveColor(Color(0xFFFFFFFF), ContrastModeColor.Background3, true)
            val borderColor = LocalAppColors.current
                .resolveColor(Color(0xFFF3F3F3), ContrastModeColor.Background1, true)
            val textColor = LocalAppColors.current
                .resolveColor(Color(0xFF19191A), ContrastModeColor.Foreground1, true)
            val secondaryTextColor = LocalAppColors.current
                .resolveColor(Color(0xFF4B4C4E), ContrastModeColor.Foreground2, true)

            Row(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
                Column(
                    modifier = Modifier.border(1.dp, borderColor, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // First and last word of the date label on separate lines
                    details.date?.let {
                        // A label "Mon 12" shows "Mon" on top and "12" below; a one-word label
                        // shows that same word on both lines.
                        Text(
                            text = it.split(" ").first(),
                            modifier = Modifier
                                .background(borderColor, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = textColor,
                            fontSize = 12.sp
                        )
                        Text(
                            text = it.split(" ").last(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = textColor,
                            fontSize = 15.sp
                        )
                    }
                }
                // A null title hides the whole right-hand column, including the hours, location
                // and tags.
                details.title?.let {
                    // weight(1f) gives this column all the row width left after the bordered date
                    // box.
                    Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
                        Text(text = it, color = textColor, fontSize = 24.sp)
                        Text(
                            text = "${details.hours} \u2022 ${details.location}",
                            color = secondaryTextColor,
                            fontSize = 15.sp
                        )
                        // Tags are drawn only when the list is non-null, and WrapRow holds them as
                        // SessionTag chips.
                        details.tags?.let { tags ->
                            WrapRow {
                                tags.forEach { tag -> SessionTag(tag) }
                            }
                        }
                    }
                }
            }

            // A null registration state hides this banner; true or false selects the background,
            // the icon and the translated label together.
            details.isUserRegistered?.let { isRegistered ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(
                            if (isRegistered) Color(0xFF1F9449)
                            else LocalAppColors.current
                                .resolveColor(Color(0xFF7D8082), ContrastModeColor.Background3, true)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Registered sessions use one icon; unregistered ones choose the dark or
                    // default variant from isDark.
                    Image(
                        painter = painterResource(
                            if (isRegistered) R.drawable.ic_registered_default
                            else if (isDark) R.drawable.ic_not_registered_dark
                            else R.drawable.ic_not_registered_default
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(20.dp)
                    )
                    // The label text is looked up through the translations provider, with one key
                    // for each registration state.
                    Text(
                        text = LocalTranslations.current.translate(
                            if (isRegistered) "fstg_blocks.session_registrations.registered"
                            else "fstg_blocks.session_registrations.not_registered_offline"
                        ),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // The description section appears only for non-null, non-empty text, and FormattedText
            // renders that text.
            details.description?.takeIf { it.isNotEmpty() }?.let { description ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    FormattedText(text = description, color = textColor, fontSize = 15.sp)
                }
            }

            // The speakers section is skipped when the list is null or empty, so a header and
            // divider never appear with no entries under them.
            details.speakers?.takeIf { it.isNotEmpty() }?.let { speakers ->
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = 0.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = "Speakers",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        color = textColor,
                        fontSize = 15.sp
                    )
                    // The divider color is chosen from the same isDark flag as the icon, not from
                    // the resolved contrast palette.
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = if (LocalAppColors.current.isDark) Color(0xFF484C51) else Color(0xFFE3E6E8)
                    )
                    // Each speaker string becomes one plain text row, padded horizontally to line
                    // up with the header above.
                    LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        items(speakers) { speaker ->
                            Text(text = speaker, color = textColor, fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds and shows a popup menu of actions for one call participant after first querying that
 * peer's business-card request state. show must be called from a coroutine: it collects the
 * request-states flow to completion, then titles the items from translations. It hides
 * add-to-contacts unless the peer's state is exactly none. Each click is forwarded to the matching
 * BusinessCardsViewModel method with peerId.
 */
package o

import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.catch

class ProfilePopupCoroutine(private val viewModel: BusinessCardsViewModel, private val peerId : String, private val peerName: String, private val itemView: View) //coroutine- check status of peer rel and flip disabled flag
{
    suspend fun show()
    {
        // Starts true, so an empty flow or one with no states map leaves add-to-contacts visible.
        var requestEnabled = true

        // catch handles errors from upstream and hides the item on failure. If several values
        // arrive, the last one carrying a states map decides.
        viewModel.executor.executeAppScriptFlow<Map<String, Any>>(AppScriptInfo("business-cards/request-states", mapOf("peerIds" to arrayOf(peerId)))).catch{
            requestEnabled = false
            } //disable if failed
                .collect { itty ->
                    val states = itty["states"] as? Map<*, *>
                    states ?: return@collect
                    // A missing entry or a non-string value gives false. Example: states {peerId:
                    // "none"} shows the item, and any other string hides it.
                    requestEnabled = (states[peerId] as? String) == "none"
                }


        val openProfileString = TemplateRenderer.render(viewModel.strings.translate("video_calls.labels.open_profile"),
                mapOf("fname" to peerName))

        // Wraps the view's context in the popup style so the menu inflates with that theme.
        val wrapper = ContextThemeWrapper(itemView.context, R.style.videoCallPaxPopupMenuStyle)

        val popUp = PopupMenu(wrapper, itemView)
        popUp.inflate(R.menu.video_call_user_options_popup)
        popUp.setForceShowIcon(true)

        popUp.menu.findItem(R.id.show_profile)?.title = openProfileString
        popUp.menu.findItem(R.id.business_cards)?.title = viewModel.strings.translate("video_calls.labels.add_to_contacts")

        popUp.menu.findItem(R.id.send_message)?.title = viewModel.strings.translate("video_calls.labels.send_message")

        // This hides the item rather than disabling it, and it applies only after the flow above
        // has finished.
        popUp.menu.findItem(R.id.business_cards)?.isVisible = requestEnabled

        popUp.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.show_profile ->
                {
                    viewModel.openDocument(peerId)
                }
                R.id.send_message ->
                {
                    viewModel.openMessage(peerId)
                }
                R.id.business_cards ->
                {
                    viewModel.sendRequest(peerId)
                }
            }
            // Every click returns true, even for ids outside the when, so each event counts as
            // handled.
            return@setOnMenuItemClickListener true
        }
        //drop the listeners once the popup is dismissed
        popUp.setOnDismissListener { menu ->
                menu.setOnMenuItemClickListener(null)
                menu.setOnDismissListener(null)
            }

        popUp.show()
    }
}

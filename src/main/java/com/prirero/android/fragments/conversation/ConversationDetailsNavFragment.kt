/*
 * Shows a conversation's details screen and lets the user rename the chat. onCreateView builds the
 * ConversationNavView over the MessageNavDoc and starts a participant load, which
 * onReloadTriggered repeats. setNavMenu adds a hidden toolbar save button whose icon is tinted
 * from the contrast mode or the nav theme. The view's edit-state listener shows the button, and a
 * tap stores the typed name on the nav doc and runs the rename action. That listener reads the
 * lateinit menu item, so it throws if it fires before setNavMenu has run.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.sisii16.R
import kotlinx.coroutines.launch
import app.ConversationDetailsController as ConversationNavView
import o.DatadogUserInfoProvider
import o.DeviceUtils as KeyboardHelper
import o.ScheduledWriterCompanion

class ConversationDetailsNavFragment :
    BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {
    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    private val contrastModeHelper = DatadogUserInfoProvider.contrastModeHelper()
    private lateinit var saveDetailsMenuItem: MenuItem

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    override fun setNavMenu() {

        // The "Save" title is never shown, because the item's action view is replaced by the
        // custom icon frame below.
        saveDetailsMenuItem = toolbar!!.menu
            .add(Menu.NONE, 0, 0, "Save")

        val inflater =
            LayoutInflater.from(context)
        val frame =
            inflater.inflate(R.layout.layout_action_bar_view, null)
        val action = frame.findViewById<ImageView>(R.id.navIcon)
        val outValue = TypedValue()
        // With resolveRefs true, the borderless ripple drawable's id lands in outValue.resourceId,
        // so tapping the frame shows a ripple with no boxed background.
        ScheduledWriterCompanion.getInstance().theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )
        frame.setBackgroundResource(outValue.resourceId)


        // Any contrast appearance other than Default uses the contrast primary color. Otherwise
        // the theme text at navigation_bar.title.font_color is parsed, with Color.WHITE passed as
        // the fallback.
        val contrastColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            contrastModeHelper.getColor(ContrastModeColor.Primary)
        else
            ThemeHelper.instance.colorFrom(
                navThemeDirectives
                    .path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText(),
                Color.WHITE
            )


        // SRC_ATOP keeps the icon's own alpha shape and paints it in the chosen color.
        action.setColorFilter(
            contrastColor,
            PorterDuff.Mode.SRC_ATOP
        )
        action.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // With a custom action view, taps reach the view rather than the menu item, so the click
        // listener is attached to the view.
        saveDetailsMenuItem.actionView = frame

        // Saves the typed chat name and runs the rename action.
        saveDetailsMenuItem.actionView?.setOnClickListener {
            val name = navView.holder.renameInput.editText.text.toString()
            (navView.navDoc!! as MessageNavDoc).chatName = name
            val renameChatRoom: AppScriptInfo = (navView.navDoc!! as MessageNavDoc).actions.renameChatRoom
            navView.executeAction(renameChatRoom, "chat_name", name)
            navView.holder.renameInput.setText(name)
            // Hiding the keyboard and clearing focus ends the editing session after the rename is
            // sent.
            KeyboardHelper.hideKeyboard(navView.holder.renameInput.context, navView.holder.renameInput)
            navView.holder.renameInput.clearFocus()
        }

        // Stays hidden until the edit-state listener reports a change.
        saveDetailsMenuItem.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflateFragmentView(inflater, container, R.layout.nav_conversation_details)!! as ViewGroup
        navView = ConversationNavView(this, navDoc as MessageNavDoc, root)
        navView.editStateListener = object : ConversationNavView.EditStateListener {
            override fun onEditStateChanged(edited: Boolean) {
                // Visible while edited, or while the field holds non-blank text. For example, "  "
                // with edited false keeps the button hidden.
                saveDetailsMenuItem.isVisible = edited || navView.holder.renameInput.editText.text.toString().isNotBlank()
            }
        }
        // The launch is tied to the view lifecycle's scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.reloadParticipants()
        }
        return root
    }

    override fun onReloadTriggered() {
        navView.reloadParticipants()
    }

    override fun getViewName(): String {
        // Appends "/details" to whatever name the base class reports.
        return super.getViewName() + "/details"
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }
}

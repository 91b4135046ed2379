/*
 * Dialog listing the view model's accounts and installed events, rebuilding each row list whenever
 * its LiveData emits. The observers are registered with observeForever during construction and
 * removed only in onDismiss, so each instance must be dismissed to stop updates. Deleting an
 * account goes through a confirmation alert, after which the row is removed, the view model is
 * told and the dialog closes. Deleting an event opens RemoveInstalledEventDialog on the host
 * activity.
 */
package o

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog.Builder
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.sisii16.R
import java.util.HashMap

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) : AppCompatDialog(context),
    DialogInterface.OnDismissListener {

    private val localizer = DatadogUserInfoProvider.localization()
    private val contentView: View = LayoutInflater.from(context).inflate(2131624076, null, false)
    /**
     * Event rows keyed by the event id followed directly by its pid; a repeated key overwrites the
     * earlier entry.
     */
    private val eventViews = HashMap<String, View>()
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout
    private lateinit var toolbar: Toolbar

    /**
     * Clears and re-inflates every account row on each emission; an empty list leaves the
     * container empty.
     */
    private val accountsObserver = Observer<kotlin.collections.List<DBAccount>> { list ->
        accountsContainer.removeAllViews()
        list.forEach { account ->
            val v = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                2131624351,
                null
            )

            val textView = v.findViewById<TextView>(R.id.account)
            val trash = v.findViewById<ImageView>(R.id.trash)
            trash.contentDescription = "delete ${account.id}"
            trash.setColorFilter(ContextCompat.getColor(this.context, 2131099794), PorterDuff.Mode.MULTIPLY)

            textView.text = account.id

            trash.setOnClickListener {
                // Passes the row itself so removal can drop exactly this view without waiting for
                // the next emission.
                showDeleteConfirmation(this, v, account)
            }

            accountsContainer.addView(v)
        }
    }

    private val eventsObserver = Observer<kotlin.collections.List<PrireRoEvent>> { list ->
        eventsContainer.removeAllViews()
        list.forEach { event ->
            val l =
                (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(2131624352, null)

            val eventName = l.findViewById<TextView>(R.id.event_name)
            val infoText2 = l.findViewById<TextView>(R.id.info2)
            val infoText = l.findViewById<TextView>(R.id.info)

            val trash = l.findViewById<ImageView>(R.id.trash)
            trash.setColorFilter(
                ContextCompat.getColor(this.context, 2131099794),
                PorterDuff.Mode.MULTIPLY
            )

            // Falls back to the event id unless the description carries a title key, in which case
            // the localized title is shown.
            var eventTitle = event.eid
            if (event.eventDescription.containsKey("title")) {
                eventTitle = localizer.localize("title", event.eventDescription)
            }

            eventName.text = eventTitle

            trash.setOnClickListener {
                // If no activity is found the click does nothing; otherwise the removal dialog is
                // shown through that activity's fragment manager.
                val host = it.findActivity()
                host?.run {
                    val dialog = RemoveInstalledEventDialog(viewModel, event)
                    dialog.show(supportFragmentManager, "remove_installed_event_dialog")
                }
            }

            infoText.setOnClickListener {
                toggleVisibility(infoText2)
            }

            eventViews["${event.eid}${event.pid}"] = l
            eventsContainer.addView(l)
        }
    }

    init {
        setOnDismissListener(this)
        contentView.findViewById<TextView>(R.id.title).text = localizer.translate("accounts.title")
        contentView.findViewById<TextView>(R.id.installed_title).text = localizer.translate("accounts.installed_title")
        accountsContainer = contentView.findViewById(R.id.content)
        eventsContainer = contentView.findViewById(R.id.event_content)
        toolbar = contentView.findViewById(R.id.account_toolbar)
        // Both containers must be assigned before these calls, because LiveData hands an existing
        // value to a new observer straight away and the observers use the lateinit fields.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)
        // The events-list navigation theme is applied to the host activity, when one is found, and
        // to this dialog's toolbar.
        val themeNav = ThemeHelper.getInstance().theme.getNav("eventslist_nav")
        this.context.findActivity()?.updateFromJson(themeNav)
        Themer.applyToolbar("status_bar", toolbar, themeNav)
        setContentView(contentView)
    }

    /**
     * Anything not GONE, including INVISIBLE, becomes GONE; only GONE becomes VISIBLE.
     */
    private fun toggleVisibility(view: TextView) {
        view.visibility = if (view.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Without these removals the forever-observers would keep receiving updates and keep this
     * dialog referenced from the view model's LiveData.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

    companion object {
        /**
         * The negative button has no listener, so cancelling only closes the alert and leaves the
         * account untouched.
         */
        private fun showDeleteConfirmation(
            accountsDialog: AccountsDialog,
            view: View,
            account: DBAccount
        ) {
            Builder(accountsDialog.context)
                .setTitle(accountsDialog.localizer.translate("account.deletion.title"))
                .setMessage(accountsDialog.localizer.translate("account.deletion.text"))
                .setPositiveButton(
                    accountsDialog.localizer.translate("account.deletion.delete")
                ) { _, _ -> removeAccount(accountsDialog, view, account) }
                .setNegativeButton(
                    accountsDialog.localizer.translate("account.deletion.cancel"),
                    null
                )
                .create().show()
        }

        private fun removeAccount(
            accountsDialog: AccountsDialog,
            view: View,
            account: DBAccount
        ) {
            // The row leaves the screen first, then the view model handles deletion, and
            // dismissing last also triggers onDismiss, which unregisters the observers.
            accountsDialog.accountsContainer.removeView(view)
            val viewModel = accountsDialog.viewModel
            viewModel.removeAccountClicked(account)
            accountsDialog.dismiss()
        }
    }
}

package app

import com.prirero.android.models.Recipient

/**
 * An invitee of the new-meeting form (NewMeetingPresenter, NewMeetingNavUi): a participant of the
 * event or an external invitee known only by e-mail. The participants drop-down shows toString().
 */
sealed class ListItem

/** A participant of the event: a Recipient made of its id and its name (the name is its token). */
data class RecipientItem(val recipient: Recipient) : ListItem() {
    override fun toString(): String = recipient.toString()
}

/** An external invitee, by e-mail address. */
data class ExternalItem(val email: String) : ListItem() {
    override fun toString(): String = email
}

/** A room the location search offers: id, title, description, whether it is picked, capacity. */
data class LocationItem(
    val id: String,
    val name: String,
    val details: String,
    val selected: Boolean,
    val capacity: Int,
)

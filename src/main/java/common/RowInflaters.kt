package common

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.sisii16.R
import rows.BasicRowInflater

/*
 * The inflaters RowRenderType names. Each inflates its row type's layout (RowInflater) and binds the fields of its
 * row info that the base does not: the title, subtitle, badge and images are RowInflater's.
 */

/** Rows without an inflater of their own (RowRenderType's fallback): the first commit's rows.BasicRowInflater. */
open class DefaultRowInflater : BasicRowInflater()

/** Text and image rows (txtrow, txtdblrow, imgtxtrow, headings ...). */
class TextInflater : DefaultRowInflater()

/** A banner: its image over the row. */
class BannerRowInflater : DefaultRowInflater()

/** A spacer row: nothing to bind. */
class EmptyRowInflater : DefaultRowInflater() {
    override fun bind(holder: RowHolder, info: BaseRowInfo?) {}
}

/** A side menu item row. */
class ItemRowInflater : DefaultRowInflater()

/** The side menu's profile row. */
class ProfileRowInflater : DefaultRowInflater()

/** A side menu section header. */
class SectionHeaderRowInflater : DefaultRowInflater()

/** The sync row (its title and subtitle show the sync state). */
class SyncRowInflater : DefaultRowInflater()

/** A row with a body text view ("body") besides the title. */
open class BodyRowHolder(rowView: View) : RowInflater.RowHolder(rowView) {
    val body: TextView? = rowView.findViewById(R.id.body)
    val position: TextView? = rowView.findViewById(R.id.position)
    val time: TextView? = rowView.findViewById(R.id.time)
}

/** A person row: its position under the name. */
class PersonRowInflater : RowInflater<BodyRowHolder, PersonRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: PersonRowInfo?) {
        super.bind(holder, info)
        setText(holder.position, info?.position)
    }

    override fun applyTheme(holder: BodyRowHolder, info: PersonRowInfo?) {
        super.applyTheme(holder, info)
        holder.position?.let { Themer.applyTextStyle("body", it, theme(), null) }
    }
}

/** A sponsor row: drawn as a person row (position). */
class SponsorRowInflater : RowInflater<BodyRowHolder, SponsorRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: SponsorRowInfo?) {
        super.bind(holder, info)
        setText(holder.position, info?.position)
    }
}

/** A session row: its time span in the time view, its room and speakers in the body. */
class SessionRowInflater : RowInflater<BodyRowHolder, SessionRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: SessionRowInfo?) {
        super.bind(holder, info)
        setText(holder.time, span(info?.startTime, info?.endTime))
        setText(holder.body, listOfNotNull(info?.room, info?.speakers).filter { it.isNotEmpty() }.joinToString(" · "))
    }
}

class SessionRow2Inflater : RowInflater<BodyRowHolder, Session2RowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: Session2RowInfo?) {
        super.bind(holder, info)
        setText(holder.time, span(info?.startTime, info?.endTime))
        setText(holder.body, listOfNotNull(info?.location ?: info?.room, info?.speakers).filter { it.isNotEmpty() }.joinToString(" · "))
    }
}

private fun span(start: String?, end: String?): String =
    listOfNotNull(start, end).filter { it.isNotEmpty() }.joinToString(" - ")

/** A message row: its body and time. */
class ConversationMessageRowInflater : RowInflater<BodyRowHolder, MessageRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: MessageRowInfo?) {
        super.bind(holder, info)
        setText(holder.body, info?.body)
        setText(holder.time, info?.timestamp)
    }
}

/** A text row (text_row): its body text. */
class TextRowApiInflater : RowInflater<BodyRowHolder, TextRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder, info: TextRowInfo?) {
        super.bind(holder, info)
        setText(holder.body, info?.text)
    }

    override fun applyTheme(holder: BodyRowHolder, info: TextRowInfo?) {
        super.applyTheme(holder, info)
        holder.body?.let { Themer.applyTextStyle("body", it, theme(), null) }
    }
}

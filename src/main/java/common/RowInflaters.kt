package common

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.sisii16.R
import o.BaseRowInflater
import rows.BasicRowInflater

/*
 * The inflaters RowRenderType names. Each inflates its row type's layout (o.BaseRowInflater) and binds the fields of
 * its row info that the base does not: the title, subtitle, badge and image are the base's.
 */

/** Rows without an inflater of their own (RowRenderType's fallback): the first commit's rows.BasicRowInflater. */
open class DefaultRowInflater : BasicRowInflater()

/** Text and image rows (txtrow, txtdblrow, imgtxtrow, headings ...). */
class TextInflater : DefaultRowInflater()

/** A spacer row: nothing to bind. */
class EmptyRowInflater : DefaultRowInflater() {
    override fun bind(viewHolder: RowViewHolder?, rowInfo: BaseRowInfo?) {}
}

/** A side menu item row. */
class ItemRowInflater : DefaultRowInflater()

/** The side menu's profile row. */
class ProfileRowInflater : DefaultRowInflater()

/** A side menu section header. */
class SectionHeaderRowInflater : DefaultRowInflater()

/** A row with a body text view ("body") besides the title. */
open class BodyRowHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
    val body: TextView? = rowView.findViewById(R.id.body)
    val position: TextView? = rowView.findViewById(R.id.position)
    val time: TextView? = rowView.findViewById(R.id.time)
}

/** Shows the text in the view, or hides the view when there is none. */
private fun show(view: TextView?, text: String?) {
    view ?: return
    view.text = text.orEmpty()
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** A message row: its body and time. */
class ConversationMessageRowInflater : BaseRowInflater<BodyRowHolder, MessageRowInfo>() {
    override fun createHolder(view: View): BodyRowHolder = BodyRowHolder(view)

    override fun bind(holder: BodyRowHolder?, info: MessageRowInfo?) {
        super.bind(holder, info)
        show(holder!!.body, info?.body)
        show(holder!!.time, info?.time)
    }
}


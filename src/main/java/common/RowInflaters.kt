package common

import com.prirero.android.helpers.Themer
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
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

/*
 * Open inflater typed to its own row view holder and base row info.
 */
package rows

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater

open class BasicRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()

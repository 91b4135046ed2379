/*
 * Inflates the loading-state row without attaching it to the parent, so the RecyclerView can
 * attach it, and keeps the row's progress bar from its binding.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_loading_state, parent,
                false)) {
    /**
     * The binding is bound to the already inflated itemView rather than inflating a second copy.
     */
    val progressBar: ProgressBar = RowLoadingStateBinding.bind(itemView).progressBar
}

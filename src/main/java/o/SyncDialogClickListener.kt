package o

import android.content.DialogInterface

import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.data.SyncParams

class SyncDialogClickListener(private val activity: PrireRoActivity, private val name: String?, private val params: SyncParams?) : DialogInterface.OnClickListener {
    /**
     * Every button of the dialog starts the sync; which is never checked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startSync(name, params)
    }
}

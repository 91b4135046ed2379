/*
 * Click action for an item row that sends one in-app broadcast per target id, each carrying that
 * id as its "target" extra.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class SendItemRowTargets(
    private val row: Row,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A null target list sends nothing, and so does an empty one.
        row.target?.forEach { targetId ->
            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
            intent.putExtra("target", targetId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}

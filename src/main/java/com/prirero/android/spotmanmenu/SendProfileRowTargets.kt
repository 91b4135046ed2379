/*
 * Click action for a profile row, built like the item row one: one in-app broadcast per target id,
 * with the id as its "target" extra.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class SendProfileRowTargets(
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

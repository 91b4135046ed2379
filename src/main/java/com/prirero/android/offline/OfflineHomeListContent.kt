/*
 * Sends one local broadcast per entry of the row's target, in list order, each with action
 * EXECUTE_PRIRERO_FUNCTION and the entry as the "target" extra. A null target sends nothing.
 */
package com.prirero.android.offline

import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class OfflineHomeListContent(private val row: Row, private val view: View) : () -> Unit {
    override fun invoke() {
        val target = row.target
        if (target != null) {
            for (functionName in target) {
                // A new Intent is built for each entry, so every broadcast carries exactly one
                // function name.
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(
                    Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra(
                        "target", functionName
                    )
                )
            }
        }
    }
}

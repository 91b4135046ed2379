/*
 * Gives static access to the running Application through ScheduledWriterCompanion.getInstance().
 */
package common

import o.ScheduledWriterCompanion

/** The running Application. */
object ApplicationHolder {
    @JvmStatic
    fun application(): ScheduledWriterCompanion = ScheduledWriterCompanion.getInstance()
}

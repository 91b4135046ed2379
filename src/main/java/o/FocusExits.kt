/*
 * Holds focus exit slots at -2, -1, 0 and 1, public refs at 0 and 1, and a root, all built from
 * one id.
 */
package o

// Exit slots and references that share one id
class FocusExits(val id: Any) {

    private val slotMinus2 = FocusExit.FocusExitSlot(id, -2)
    private val slot0 = FocusExit.FocusExitSlot(id, 0)
    val ref0 = FocusExit.FocusExitRef(id, 0)
    private val slotMinus1 = FocusExit.FocusExitSlot(id, -1)
    private val slot1 = FocusExit.FocusExitSlot(id, 1)
    val ref1 = FocusExit.FocusExitRef(id, 1)
    private val root = FocusExit.FocusExitRoot(id)
}

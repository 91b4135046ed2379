/*
 * An AppCompatEditText that reports delete-key presses to an optional DeleteKeyListener.
 * onCreateInputConnection wraps the framework connection in InputWrapper, which calls the listener
 * on each ACTION_DOWN of KEYCODE_DEL sent through sendKeyEvent and then forwards the event
 * unchanged. Only the constructor that takes a listener sets one; the AttributeSet constructors
 * leave it null. ModeResetter is a Runnable that moves its owner's controller to mode 3.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class RumEventDeserializer : AppCompatEditText {
    constructor(context: Context, start: DeleteKeyListener?) : super(context) {
        this.start = start
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.start = null
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.start = null
    }

    class ModeResetter(private var notifier: ModeOwner?) : Runnable {

        override fun run() {
            val write1 = notifier
            val attributes = write1!!.controller
            // applyMode is skipped when the controller is already in mode 3. A null owner fails at
            // the !! above.
            if (attributes.mode != 3) {
                write1.controller.applyMode(3)
            }
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The !! throws if the superclass returns no connection, so a wrapper always has a target.
        val ic: InputConnection = super.onCreateInputConnection(outAttrs)!!
        return InputWrapper(ic, start)
    }

    internal class InputWrapper(target: InputConnection, private val listener: DeleteKeyListener?) : InputConnectionWrapper(target, true) {
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                listener?.onDeleteKey()
            }
            // The event is forwarded whether or not the listener ran, so deletion still reaches
            // the editor.
            return super.sendKeyEvent(event)
        }
    }

    private val start: DeleteKeyListener?
}

/*
 * Declares an abstract render(TextView, String), a Factory whose invoke(view) returns a Factory
 * and invoke() a TextRenderer, and two nullable Int click handlers.
 */
package o

import android.widget.TextView

import kotlin.jvm.functions.Function1

abstract class TextRenderer {

    abstract fun render(textView: TextView, icon: String)

    interface Factory {
        fun invoke(view: WindowReference): Factory
        fun invoke(): TextRenderer
    }

    interface Handlers {
        val buttonClickHandler: Function1<Int, Any>?
        val imageClickHandler: Function1<Int, Any>?
    }
}

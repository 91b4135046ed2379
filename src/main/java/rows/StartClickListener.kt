/*
 * On every click, hands the starter given at construction to ActionStarter.start; the clicked view
 * is ignored.
 */
package rows

import android.view.View

class StartClickListener(starter: ActionStarter) : View.OnClickListener {
    private val starter: ActionStarter
    override fun onClick(v: View) {
        ActionStarter.start(this.starter)
    }

    init {
        this.starter = starter
    }
}

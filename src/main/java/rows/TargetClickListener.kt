/*
 * Each click passes the stored target to ClickTarget.click, ignoring the view.
 */
package rows

import android.view.View

class TargetClickListener(private val target: ClickTarget) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTarget.click(target)
    }
}

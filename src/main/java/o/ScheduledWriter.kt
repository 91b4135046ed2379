package o

import android.os.Bundle
import com.prirero.android.PrireRoActivity

object ScheduledWriter : MoveDataMigrationOperation() {

    class DestinationListener(private val app: PrireRoActivity) :
        `AndroidViewHolder$onNestedPreFling$1`.RemoteActionCompatParcelizer {
        override fun onDestinationChanged(
            controller: `AndroidViewHolder$onNestedPreFling$1`,
            widgets: `AndroidView_androidKt$AndroidView$2$1`,
            arguments: Bundle?
        ) {
            app.handleDestinationChange(widgets, arguments)
        }
    }
}

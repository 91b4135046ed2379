/*
 * Supplies a new DefaultScrollHandler on every get call, and adapts an ActionModeHandler to the
 * platform ActionMode.Callback by forwarding each callback to it.
 */
package o

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

public class CallbackProvider : Injection.Provider<ScrollHandler> {

    override fun get(): ScrollHandler {
        return DefaultScrollHandler()
    }

    public class ActionCallback(private val position: ActionModeHandler) : ActionMode.Callback {

        override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
            return position.onItemClicked(actionMode, menuItem)
        }

        override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
            return position.onCreate(actionMode, menu)
        }

        override fun onDestroyActionMode(actionMode: ActionMode?) {
            // The destroy hook is optional; when it is null, destroying the action mode does
            // nothing.
            position.onDestroy?.invoke()
        }

        override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
            // The menu is prepared only when both the mode and the menu are non-null, and true
            // then tells the platform the menu was updated; otherwise false is returned without
            // touching the handler.
            if (actionMode != null && menu != null) {
                position.prepareMenu(menu)
                return true
            }
            return false
        }

        companion object {

            val instance: CallbackProvider = CallbackProvider()
        }
    }
}

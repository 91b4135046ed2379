/*
 * Backs an Android ActionMode menu with up to four actions (copy, paste, cut, select all), where
 * an item is shown only while its callback is non-null. onCreateActionMode fills the menu when the
 * mode starts. updateMenuItems brings an existing menu back in line after the callback properties
 * are reassigned. onActionItemClicked maps a clicked item ID back to its callback and then
 * finishes the mode.
 */
package o

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption

class ActionModeMenuCallback(
    val showMenu: (() -> Unit)? = null,
    var rect: DragBounds = DragBounds.read(),
    var onCopy: (() -> Unit)? = null,
    var onPaste: (() -> Unit)? = null,
    var onCut: (() -> Unit)? = null,
    var onSelectAll: (() -> Unit)? = null
) {

  /**
   * Called when action item clicked.
   *
   * Runs the matching action and finishes [mode]; unknown items return false.
   */
  fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = when (item!!.itemId) {
    MenuItemOption.Copy.read_3 -> {
      onCopy?.invoke()
      true
    }

    MenuItemOption.Paste.read_3 -> {
      onPaste?.invoke()
      true
    }

    MenuItemOption.Cut.read_3 -> {
      onCut?.invoke()
      true
    }

    MenuItemOption.SelectAll.read_3 -> {
      onSelectAll?.invoke()
      true
    }

    else -> return false
  }.also {
    // Reached only for the four known IDs, because the else branch returns false straight from the
    // function and skips this block, so an unknown item leaves the mode open.
    mode?.finish()
  }

  /**
   * Called when action mode is first created.
   *
   * @param menu a context menu
   * @return always true
   */
  fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    // A null menu or mode throws IllegalArgumentException before any item is added.
    requireNotNull(menu)
    requireNotNull(mode)

    // Items are added in this call order, but the menu places them by the order value each option
    // passes to addMenuItem.
    if (onCopy != null) addMenuItem(menu, MenuItemOption.Copy)
    if (onPaste != null) addMenuItem(menu, MenuItemOption.Paste)
    if (onCut != null) addMenuItem(menu, MenuItemOption.Cut)
    if (onSelectAll != null) addMenuItem(menu, MenuItemOption.SelectAll)

    return true
  }

  fun updateMenuItems(menu: Menu) {
    updateMenuItem(menu, MenuItemOption.Copy, onCopy)
    updateMenuItem(menu, MenuItemOption.Paste, onPaste)
    updateMenuItem(menu, MenuItemOption.Cut, onCut)
    updateMenuItem(menu, MenuItemOption.SelectAll, onSelectAll)
  }

  private fun updateMenuItem(menu: Menu, option: MenuItemOption, item: (() -> Unit)?) {
    // Checking findItem first keeps repeated calls from adding a duplicate item or removing an
    // absent one.
    if (item != null && menu.findItem(option.read_3) == null) {
      addMenuItem(menu, option)
    } else if (item == null && menu.findItem(option.read_3) != null) {
      menu.removeItem(option.read_3)
    }
  }

  private fun addMenuItem(menu: Menu, option: MenuItemOption) {
    // Menu.add takes group, item ID, order and title, so read_3 is the ID matched in
    // onActionItemClicked and the third argument decides the position.
    menu.add(0, option.read_3, option.AudioAttributesImplApi26Parcelizer, option.AudioAttributesCompatParcelizer())
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
  }

    class Size(val rows: Int, val columns: Int) {
      companion object {
          val styleableAttrs = intArrayOf(2130968625, 2130968626, 2130968924, 2130968925, 2130968926, 2130969021, 2130969022, 2130969160, 2130969326, 2130969882, 2130969883, 2130969884)
          val extraStyleableAttrs = intArrayOf(2130969176, 2130969234, 2130969235, 2130969236, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253, 2130969260)
      }
    }
}

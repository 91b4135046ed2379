/*
 * Collects navigation flags in mutable fields and turns them into NavOptions, popping back either
 * to a route or to a destination id. A companion extension lets a LiveData deliver a single value.
 */
package o

import androidx.lifecycle.LiveData

class NavOptionsSpec {
  var singleTop: Boolean = false
  var saveState: Boolean = false
  var route: String? = null
  var inclusive: Boolean = false

  /**
   * Created once, so every navOptions() call reuses and overwrites this same builder.
   */
  val builder: NavOptions.Builder = NavOptions.Builder()
  var popUpTo: Int = -1

  fun navOptions(): NavOptions {

    return builder.apply {
      this.singleTop = this@NavOptionsSpec.singleTop
      this.restoreState = false
      // A route, when set, takes precedence over the destination id.
      val targetRoute = this@NavOptionsSpec.route
      if (targetRoute != null) {
        this.popUpToRoute = targetRoute
        this.popUpToId = -1
        this.popUpToInclusive = this@NavOptionsSpec.inclusive
        this.popUpToSaveState = this@NavOptionsSpec.saveState
      } else {
        this.popUpToId = this@NavOptionsSpec.popUpTo
        this.popUpToRoute = null
        this.popUpToInclusive = this@NavOptionsSpec.inclusive
        this.popUpToSaveState = this@NavOptionsSpec.saveState
      }
    }.build()
  }

  companion object {
    @JvmStatic
    fun <T> LiveData<T>.observeOnce(owner: ActivityOwner, block: (T) -> Unit) {
      val ld = this
      ld.observe(owner, object : ChangeListener<T> {
        override fun onChanged(value: T) {
          // The observer is removed before block runs, so a value set from inside block is not
          // delivered to it again.
          ld.removeObserver(this)
          block(value)
        }
      })
    }
  }
}

package com.prirero.android

import android.content.Intent
import android.os.Bundle
import o.AndroidViewNavDirection

/**
 * Navigation directions read from the extras of an intent.
 */
class IntentNavDirection(
  private val intent: Intent
) : AndroidViewNavDirection {

  override val actionId: Int
    get() = intent.getIntExtra("NAV_DIRECTIONS_ID", -1)

  override val arguments: Bundle
    get() = intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
}

/*
 * Model of a feed item's contextual menu, filled from snake_case JSON keys named by @JsonProperty.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM.
 */
data class FeedContextualMenu(
  @JsonProperty("actions")
  val actions: List<FeedContextualMenuAction> = emptyList(),
  @JsonProperty("icon_url")
  val iconUrl: String = "",
  @JsonProperty("dismiss_label")
  val dismissLabel: String = ""
)

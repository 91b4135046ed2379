package o

/**
 * One link of a LinkTrackingSpannable: its URL and where its span starts and ends.
 */
data class LinkRange(val url: String, val start: Int, val end: Int)

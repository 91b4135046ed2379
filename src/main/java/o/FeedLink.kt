/*
 * Pairs a piece of text and its start position with an optional AppScriptInfo action.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class FeedLink(val text: String, val start: Int, val action: AppScriptInfo?)

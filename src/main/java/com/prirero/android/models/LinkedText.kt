/*
 * A serializable run of text, read from the JSON keys text, metadata, index and icon_url, that can
 * be marked bold and clickable inside a Spannable. applyStyle attaches a LinkedTextSpan carrying
 * an optional AppScriptInfo. A click on that span copies the action's params, puts this label
 * under "text" and hands the action to the app-script executor. Equality and hashing cover all
 * four fields.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import o.DatadogUserInfoProvider as ContextHolder
import o.ErrorReporter
import java.io.IOException
import java.io.Serializable
import java.util.Arrays

data class LinkedText @JvmOverloads constructor(
    @JsonProperty("text")
    var label: String = "",
    @JsonProperty("metadata")
    var metadata: Any?,
    @JsonProperty("index")
    var startIndex: Int = 0,
    @JsonProperty("icon_url")
    var iconUrl: String = ""
) : Serializable {

    /**
     * The startIndex parameter hides the property, so only the argument sets the range. For
     * example, label "Hello" at 3 covers 3 to 8 exclusive. The range must fit inside the
     * Spannable, or setSpan throws.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val bold = StyleSpan(Typeface.BOLD)
        val linkedTextSpan = LinkedTextSpan(this)
        // A null action gives a span that draws as a link but does nothing when clicked.
        linkedTextSpan.action = action
        targetSpannable.setSpan(linkedTextSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(bold, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LinkedText
        return startIndex == that.startIndex && iconUrl == that.iconUrl && label == that.label && metadata == that.metadata
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, so equal objects hash alike.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", metadata=" + metadata +
                ", startIndex=" + startIndex +
                '}'.toString()
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        var action: AppScriptInfo? = null

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Removes the underline that ClickableSpan applies by default, while keeping its link
            // colour.
            ds.isUnderlineText = false
        }

        override fun onClick(view: View) {
            if (action != null) {
                try {
                    // Each click writes this label into a copy of the params and stores that copy
                    // back on the shared action, replacing any earlier "text".
                    val params = action!!.cloneParams()
                    params["text"] = linkedText.label
                    action!!.params = params
                    ContextHolder.appScriptsExecutor().executeAppScript(action!!)
                } catch (e: IOException) {
                    // An IOException is only reported, and the click then has no further effect.
                    ErrorReporter.report(e)
                }

            }
        }
    }

    companion object {
        private const val serialVersionUID = 5677583653529076755L
    }
}

/*
 * A SpannableString that also records each span set on it, together with that span's start and
 * end, so links can list its URL spans with their ranges.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

class LinkTrackingSpannable(source: CharSequence):SpannableString(source){
        companion object {
            /**
             * Reads only the recorded entries and keeps those whose span is a URLSpan, in the
             * order they were set.
             */
            fun links(carrier: LinkTrackingSpannable): List<LinkRange> = carrier.spanEntries.filter { it.span  is URLSpan }.map {
                LinkRange((it.span as URLSpan).url, it.start, it.end)
            }
        }
         class SpanEntry(
            val span: Any?,
            internal val start: Int,
            internal val end: Int
        )

        private val spanEntries:MutableList<SpanEntry> = mutableListOf()
        override fun removeSpan(what: Any?) {
            super.removeSpan(what)
            spanEntries.removeAll {
                it.span == what
            }
        }
        override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
            super.setSpan(what, start, end, flags)
            // Setting an equal span again replaces its old entry, so each span has at most one
            // recorded range.
            spanEntries.removeAll {
                it.span == what
            }
            spanEntries.add(
                SpanEntry(
                    what,
                    start,
                    end
                )
            )
        }
        }

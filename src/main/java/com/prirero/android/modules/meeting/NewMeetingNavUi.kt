package com.prirero.android.modules.meeting

import android.widget.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewMeetingNavUi {

    class NonBlankTextFlow(private val flow: Flow<CharSequence>) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            // Each collection wraps its own collector, so the filtering applies to every
            // collector.
            flow.collect(NonBlankCollector(collector))
        }
    }

    // Forwards only non-null, non-empty text.
    class NonBlankCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A non-CharSequence value throws here; whitespace-only text has a length above zero
            // and is passed on.
            val text = value as CharSequence?
            if (!(text == null || text.length == 0)) {
                collector.emit(value)
            }
        }
    }

    /**
     * Always returns empty results and publishes nothing, so filtering never changes what the
     * adapter shows.
     */
    class EmptyFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        }
    }
}

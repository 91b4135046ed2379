/*
 * Sorts word cloud entries by votes, highest first, by comparing o2's votes before o1's.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

import kotlin.comparisons.compareValues

class WordCloudVotesComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as WordCloudEntry).votes, (o1 as WordCloudEntry).votes)
}

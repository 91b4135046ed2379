/*
 * Adapts PreferenceGroup.IconCompatParcelizer to CountSource by forwarding each of the three count
 * queries to one method of the source.
 */
package o

import androidx.preference.PreferenceGroup

class PreferenceGroupCounts(private val source: PreferenceGroup.IconCompatParcelizer) : CountSource() {
    override fun firstCount(): Int = source.write()

    override fun secondCount(): Int = source.IconCompatParcelizer()

    override fun thirdCount(): Int = source.AudioAttributesCompatParcelizer()
}

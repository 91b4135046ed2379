/*
 * Models a carousel element holding an id, optional action, config and item sequence, with
 * equality, hashing and a string form over those four fields.
 */
package app

import com.prirero.android.models.AppScriptInfo
import app.BaseElement
import app.BaseElement as CarouselItem
import app.LayoutConfig as ElementConfig

class CarouselElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: ElementConfig,
    val data: Sequence<CarouselItem>
) : BaseElement(id, action, config) {

    /**
     * Equal only when all four fields match; checking stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarouselElement) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (config != other.config) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    /**
     * Mixes the fields equals uses; a null action adds 0, so id hash 1 with null action gives 31.
     */
    override fun hashCode(): Int {
        var hashCode = id.hashCode()
        hashCode = 31 * hashCode + (action?.hashCode() ?: 0)
        hashCode = 31 * hashCode + config.hashCode()
        hashCode = 31 * hashCode + data.hashCode()
        return hashCode
    }

    override fun toString(): String =
        "CarouselElement(id=$id, action=$action, config=$config, data=$data)"
}

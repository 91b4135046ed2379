/*
 * Passes id and field on to the long-task mapper base; getItems returns the base result unchanged.
 */
package o

import com.pspdfkit.internal.jni.NativeFormField

internal class LongTaskMapperAdapter(
    id: Int, field: NativeFormField
) :
    RumLongTaskEventMapperBase(id, field) {
    override fun getItems(): List<CustomRumEndpointItem> {
        return super.getItems()
    }
}

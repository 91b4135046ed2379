/*
 * Builds Android platform magnifiers from a style spec and moves them on each update. An
 * unspecified style yields a default Magnifier. Otherwise a Magnifier.Builder is configured with
 * the style's size, corner radius and elevation, converted to pixels through the density argument,
 * plus the initial zoom. The result is wrapped in PlatformMagnifier, whose update sets the zoom
 * and shows the magnifier at the given source point.
 */
package o

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

object EnterExitState : MagnifierFactory {

    override val isAvailable: Boolean = true

    override fun create(
        style: MagnifierSpec,
        view: View,
        density: ComposedModifier,
        initialZoom: Float
    ) = createMagnifierFor(style, view, density, initialZoom)

    fun createMagnifierFor(
        style: MagnifierSpec,
        view: View,
        density: ComposedModifier,
        initialZoom: Float
    ): PlatformMagnifier =
        if (style == MagnifierSpec.Unspecified) {
            // An unspecified style falls back to the platform's default magnifier
            PlatformMagnifier(Magnifier(view))
        } else {
            val magnifierSize = with(density) {
                style.size.toPxSize()
            }
            val cornerRadius = with(density) { style.cornerRadius.toPx() }
            val elevation = with(density) { style.elevation.toPx() }

            // Each option is set only when given: an unspecified size or a NaN radius, elevation
            // or zoom leaves the builder's default in place, while clipping is always set from the
            // style.
            val nativeMagnifier = Magnifier.Builder(view).apply {
                if (magnifierSize != Size.Unspecified) {
                    setSize(magnifierSize.width.roundToInt(), magnifierSize.height.roundToInt())
                }
                if (!cornerRadius.isNaN()) {
                    setCornerRadius(cornerRadius)
                }
                if (!elevation.isNaN()) {
                    setElevation(elevation)
                }
                if (!initialZoom.isNaN()) {
                    setInitialZoom(initialZoom)
                }
                setClippingEnabled(style.clippingEnabled)
            }.build()

            PlatformMagnifier(nativeMagnifier)
        }

    class PlatformMagnifier(magnifier: Magnifier) : MagnifierSupport.MagnifierWrapper(magnifier) {

        override fun update(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {
            if (!zoom.isNaN()) {
                magnifier.zoom = zoom
            }
            // Without a magnifier center, the platform picks the magnifier's position from the
            // source point alone.
            if (magnifierCenter != Offset.Unspecified) {
                magnifier.show(
                    sourceCenter.x,
                    sourceCenter.y,
                    magnifierCenter.x,
                    magnifierCenter.y
                )
            } else {
                magnifier.show(sourceCenter.x, sourceCenter.y)
            }
        }
    }
}

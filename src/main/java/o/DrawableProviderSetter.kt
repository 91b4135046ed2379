package o

class DrawableProviderSetter(private val insetsTarget: InsetsTarget) : ValueConsumer {
    override fun accept(t: Any) {
        // Unchecked cast: a non-List value throws here, and element types are never checked.
        val drawableProviders = t as List<BaseDrawable>
        val topLevelDrawing = insetsTarget.topLevelDrawing
        if (topLevelDrawing != null) {
            topLevelDrawing.setDrawableProviders(drawableProviders)
        }
    }
}

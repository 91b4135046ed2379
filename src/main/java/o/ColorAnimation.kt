package o

/**
 * Built once and shared by every call that selects the default spring.
 */
private val defaultColorState =
    AnimationSpecs.springSpec(0f, 0f, null, 7)

/**
 * Animates the packed [color] and returns its animated state.
 *
 * Bit 2 of [defaults] selects the default spring instead of [animationSpec],
 * bit 4 drops [finishedListener].
 */
fun rememberColorState(
    color: Long,
    animationSpec: ValueAnimationSpec<ColorUtils>?,
    finishedListener: ((ColorUtils) -> Unit)?,
    composer: SlotComposer,
    changed: Int,
    defaults: Int
): AnimatedColorState<ColorUtils> {
    composer.startReplaceableGroup(-309953786)
    val spec: ValueAnimationSpec<ColorUtils>? =
        if ((defaults and 2) != 0) defaultColorState else animationSpec
    val listener = if ((defaults and 4) != 0) null else finishedListener
    val colorSpace = ColorUtils.colorSpace(color)
    composer.startReplaceableGroup(-3686930)
    // Make a new converter anytime a different color space is passed.
    val invalid = composer.changed(colorSpace)
    var converter = composer.rememberedValue()
    // The converter is rebuilt when the color space changes or nothing is remembered yet.
    // Otherwise the remembered one is reused across recompositions.
    if (invalid || converter === SlotComposer.Empty) {
        converter = ColorConverters.vectorConverter(ColorUtils.Companion)
            .invoke(ColorUtils.colorSpace(color)) as VectorConverter
        composer.updateRememberedValue(converter)
    }
    // This closes the inner converter group before the animation runs; every start call must stay
    // paired with an end call.
    composer.endReplaceableGroup()
    val state = ValueAnimations.animateValue(
        ColorUtils.box(color),
        converter as VectorConverter,
        spec,
        null,
        listener,
        composer,
        (changed and 0xe) or 0x240 or (0xe000 and (changed shl 6)),
        8
    )
    composer.endReplaceableGroup()
    return state
}

package app

/**
 * Default variant, built from a fresh VariantSettings instance.
 */
object DefaultVariant : Variant(VariantSettings())

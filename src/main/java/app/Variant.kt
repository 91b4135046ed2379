package app

/** A variant of the app, made from its settings (app.DefaultVariant is the one made from the defaults). */
open class Variant(val settings: VariantSettings)

package app

/** The settings that a variant (app.Variant) is made from; app.DefaultVariant takes the defaults, and no file reads one. */
class VariantSettings

package app

/** The UI defaults that app.FiltersViewController makes sure are initialized before its first use. */
object UiDefaults

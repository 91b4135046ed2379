package app

/**
 * The UI helper that app/CompositionLocals.kt's `localUiHelper` hands out by default (the locator's `uiHelper()`).
 * No file calls a member of it.
 */
class UiHelper

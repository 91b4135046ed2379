package o

/** The app's translations under the name the meeting screens use. */
typealias TrHelper = TranslationProvider

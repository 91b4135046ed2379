package o

/** The consent data store that o.Consent.isValidFor checks a consent against. */
interface TitleTextView

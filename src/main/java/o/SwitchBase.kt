package o

/** The type o.Consent extends; o.Consent adds its own members. */
interface SwitchBase

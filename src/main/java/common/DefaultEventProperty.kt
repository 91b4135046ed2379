package common

/** The payload of timed and pending events until a subclass sets its own. */
open class DefaultEventProperty : TimingProperty()

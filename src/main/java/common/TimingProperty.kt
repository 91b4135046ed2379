package common

/** An event's payload with no values of its own (the properties every event starts with). */
open class TimingProperty : EventProperty

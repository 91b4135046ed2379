package o

/**
 * A split of a use (o.UseListener.assign takes it, or null for a value without one). No file reads a member of it.
 */
class Split

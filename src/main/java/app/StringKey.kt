package app

/**
 * A [Key] backed by a plain string; its string form is the value itself.
 */
public data class StringKey(
    val value: String
) : Key {
    /**
     * Equal values give equal keys and identical string forms.
     */
    override fun toString(): String = value
}

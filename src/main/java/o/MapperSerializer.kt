package o

/** An error the event list reports to its screen: a numeric code and the key of its message text. */
data class MapperSerializer(val code: Int, val messageKey: String)

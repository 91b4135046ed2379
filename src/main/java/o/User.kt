package o

/** A row of the user-info store (UserInfoDeserializer.user): a user's id and its bgtoken. */
data class User(val id: String, val bgtoken: String)

package o

import org.json.JSONObject

/**
 * The app lock's reset request for one account: the user the reset code was made for and the account's email. Its
 * text (toString) is the JSON that TokenRequestBuilder encrypts for the mail-request service.
 */
class MessagePayload(val userId: String, val email: String?) {
    override fun toString(): String = JSONObject().put("userId", userId).put("email", email).toString()
}

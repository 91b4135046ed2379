package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The event login as its steps use it (o.OpenEvent, RequestAccess, RequestLogin, RequestRegistration): the web
 * session whose cookies a new login clears, the server client that trades a token for access, a login or a
 * registration, and the steps that check the code, take an event already held or activate a new one.
 */
interface LoginManager {
    /** The server calls of the login. */
    interface Client {
        /** The event held for the login, or null. */
        suspend fun getUserInfo(): PrireRoEvent?

        suspend fun requestWithToken(token: String, params: Map<String, String>): String

        suspend fun loginWithToken(token: String, params: Map<String, String>): String

        suspend fun registerWithToken(isExpressRegistration: Boolean, token: String, params: Map<String, String>): String
    }

    fun session(): WebViewCookieJar

    fun deserializer(): Client

    /** Sends the code; false ends the login. */
    suspend fun send(actCode: String, onError: (Throwable, Int) -> Unit): Boolean

    /** Goes on with an event already held for the code. */
    suspend fun handle(
        event: PrireRoEvent, isExpressRegistration: Boolean, useRegCode: Boolean,
        onEvent: (PrireRoEvent) -> Unit, onError: (Throwable, Int) -> Unit
    )

    /** Activates the code for the e-mail address. */
    suspend fun activate(
        actCode: String, email: String, data: String, isExpressRegistration: Boolean, useRegCode: Boolean,
        onEvent: (PrireRoEvent) -> Unit, onError: (Throwable, Int) -> Unit
    )
}

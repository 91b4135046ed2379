/*
 * Builds the account and invitation-token endpoint URLs from ServerConfig.baseUrl(), keeps the UI
 * and IO dispatchers, and turns an OkHttp Response into a result. A 200 response with a body goes
 * to the caller's parse function. Any other status goes to handleError, which by default throws a
 * Throwable carrying the response message.
 */
package app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

internal open class BaseAccountApi(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    companion object {
        /**
         * These URLs are computed once, when the companion object is first initialized, so a later
         * change to baseUrl() does not reach them.
         */
        internal val API_CHECK_EXISTS = "${ServerConfig.baseUrl()}/account/exists"
        internal val API_SIGNIN = "${ServerConfig.baseUrl()}/account/signin"
        internal val API_SIGNUP = "${ServerConfig.baseUrl()}/account/signup"
        internal val API_TOKEN_REVOKE = "${ServerConfig.baseUrl()}/tokens/invitations/revoke"
        internal val API_TOKEN_VALIDATE = "${ServerConfig.baseUrl()}/tokens/invitations/validate"
        internal val API_PASSWORD_RESET = "${ServerConfig.baseUrl()}/account/password/reset"
        internal val API_PASSWORD_CHANGE = "${ServerConfig.baseUrl()}/account/password/change"
        internal val API_PASSWORD_CHECK = "${ServerConfig.baseUrl()}/account/password/check"
    }

    protected val uiDispatcher: CoroutineDispatcher = uiDispatcher
    val ioDispatcher: CoroutineDispatcher = ioDispatcher

    /**
     * Parses the body of a 200 response, otherwise hands the response to [handleError].
     * The response is closed in every case.
     */
    fun <T> handleResponse(
        response: Response,
        parse: (responseBody: ResponseBody) -> T,
        handleError: (response: Response) -> T = ::handleResponseFail
    ): T {
        try {
            return if (response.code == 200) {
                // A 200 response with a null body throws here, and the finally block still runs.
                val body: ResponseBody = response.body ?: throw Throwable("Response is empty!")
                parse(body)
            } else {
                handleError(response)
            }
        } finally {
            // This runs after parse returns, so a result that reads the body lazily would find it
            // closed.
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}

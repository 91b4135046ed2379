package app

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiConfig
import java.util.concurrent.ExecutionException
import o.DatadogUserInfoProvider
import o.JsonHttpClient

/**
 * The e-mail activation request of the e-mail login page: execute(email, pageIndex) posts the e-mail to the endpoint
 * of the activation info's page at that index (under ApiConfig's base unless a full address), with the brand in the
 * `branding` header, as the public login's form is posted. A 200 answer is the result; any other status comes to
 * [onFailure] as a BackEndException with its code.
 */
abstract class EmailActivationTask : BackEndTask<Any, Void, Any>() {

    override fun doInBackground(vararg params: Any): Any {
        val endpoint = ActivationPresenter.activationInfo.pages?.getOrNull(params[1] as Int)?.endpoint.orEmpty()
        val url = if (endpoint.startsWith("http")) endpoint else ApiConfig.baseUrl() + endpoint.removePrefix("/")
        val headers = mapOf("Content-Type" to "application/json", "branding" to DatadogUserInfoProvider.activationUseCase().brandCode())
        JsonHttpClient(url, headers).post(mapOf("email" to params[0])).use { response ->
            if (response.code != 200) throw BackEndException(response.code, response.message)
            return ObjectMapperFactory.getObjectMapper().readValue(response.body!!.bytes(), DsEmailActivationResponse::class.java)
        }
    }

    override fun onError(t: Throwable) {
        val cause = if (t is ExecutionException) t.cause else t
        if (cause is BackEndException) onFailure(cause) else super.onError(t)
    }

    open fun onFailure(backEndException: BackEndException?) {
        backEndException?.let { logBackEndException(it) }
    }
}

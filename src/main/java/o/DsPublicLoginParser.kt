/*
 * Function object that parses a response body into DsPublicLoginExtraResponse through
 * BatchFileDataReader, fit for submitRequest's parser argument.
 */
package o

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import okhttp3.ResponseBody

class DsPublicLoginParser : (ResponseBody) -> DsPublicLoginExtraResponse {

    override fun invoke(body: ResponseBody): DsPublicLoginExtraResponse =
        BatchFileDataReader.parseDsPublicLoginExtraResponse(body)
}

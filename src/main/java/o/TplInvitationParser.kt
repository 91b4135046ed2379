/*
 * Function object that parses a response body into TplInvitationResponse through
 * BatchFileDataReader.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import okhttp3.ResponseBody

class TplInvitationParser : (ResponseBody) -> TplInvitationResponse {

    override fun invoke(body: ResponseBody): TplInvitationResponse =
        BatchFileDataReader.parseTplInvitationResponse(body)
}

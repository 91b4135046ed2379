/*
 * Holds one composable lambda that draws the white webcam drawable as an Icon with no content
 * description.
 */
package core

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.sisii16.R

object WebViewNavLambdas {
    private val webcamIcon = @Composable {
        Icon(painterResource(R.drawable.ic_webcam_white), null)
    }

    fun webcamIcon() = webcamIcon
}

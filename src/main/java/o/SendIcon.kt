/*
 * Draws the send drawable as an icon, using the given string as its content description for
 * accessibility.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.sisii16.R

@Suppress("NAME_SHADOWING")
@Composable
private fun SendIcon(ContentDescription: String) {
    Icon(painterResource(id = R.drawable.send), ContentDescription)
}

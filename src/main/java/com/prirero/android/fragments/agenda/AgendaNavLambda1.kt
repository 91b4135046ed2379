/*
 * Draws a pill-shaped badge that holds a white check icon and a bold label. The label is looked up
 * by key through the translator held in a composition local, so the text follows whatever that
 * translator returns. The lambda is stored as a value so callers can pass it straight to an
 * animated container.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.sisii16.R
import androidx.compose.animation.AnimatedVisibilityScope
import app.localTranslator as LocalTranslator

/**
 * The receiver type matches AnimatedVisibility's content parameter, so the badge appears and
 * disappears with that container's animation.
 */
internal val agendaNavLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    // Rounded green badge with a check icon and the translated "new content" label
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .height(28.dp)
            .background(Color(0xFF2DD268), CircleShape)
            .wrapContentWidth()
    ) {
        // With contentDescription set to null, accessibility services skip the icon, and only the
        // label text is read out.
        Icon(
            painter = painterResource(R.drawable.check),
            contentDescription = null,
            tint = Color.White
        )
        // The zero start padding keeps the text against the icon, and the 16 dp end padding gives
        // the pill its right margin. Because of wrapContentWidth, the badge width follows the
        // length of the translated string.
        Text(
            text = LocalTranslator.current.translate("agenda_nav.new_content"),
            fontWeight = FontWeight.Bold,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 0.dp, top = 4.dp, bottom = 4.dp, end = 16.dp)
        )
    }
}

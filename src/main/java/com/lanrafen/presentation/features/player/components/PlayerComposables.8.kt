package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.theme.whiteTextWithTransparent

// Draws the settings title and the quality, speed and report rows of the
// player's settings panel.
@Composable
fun DisplaySetting(
    onSpeedClick: () -> Unit,
    onQualityClick: () -> Unit,
    onReportClick: () -> Unit
) {
    // Emits its children directly with no layout of its own, so the caller's layout, such as a
    // Column, decides how they stack.
    UniversalHeightSpacer()
    Text(
        stringResource(R.string.setting), modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
    )
    // A full-width 1dp strip filled with the background color serves as the divider under the
    // title.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteTextWithTransparent)
            .height(1.dp)
    )
    UniversalHeightSpacer()

    // The click sits on the Box, so the text, the arrow and the padding all trigger it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onQualityClick)
    ) {
        Text(
            stringResource(R.string.quality), modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        )
        // The quarter turn points the down arrow sideways, and the Unspecified tint keeps the
        // drawable's own colors.
        Icon(
            painterResource(R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(90F)
                .align(Alignment.CenterEnd),
            tint = Color.Unspecified
        )
    }
    UniversalHeightSpacer()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSpeedClick)
    ) {
        // Box draws later children on top, so here the text overlaps the arrow.
        Icon(
            painterResource(R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(90F)
                .align(Alignment.CenterEnd),
            tint = Color.Unspecified
        )
        Text(
            stringResource(R.string.speed),
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        )
    }
    UniversalHeightSpacer()
    // Padding comes before clickable, so the 8dp margin does not respond to taps, unlike the rows
    // above.
    Text(
        stringResource(R.string.report_bug),
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clickable(onClick = onReportClick)
    )
}

package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.getSpeeds
import com.lanrafen.presentation.theme.whiteTextWithTransparent

// Speed picker: a tappable header row that goes back, a divider and the list of playback speeds.
@Composable
fun DisplaySpeed(
    onBack : () -> Unit,
    onSpeedClick : () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {
        UniversalHeightSpacer()
        Row(
            modifier = Modifier.fillMaxWidth().clickable{ onBack() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rotates the down-arrow drawable a quarter turn counterclockwise so it points
            // sideways. Color.Unspecified keeps the drawable's own colors instead of tinting them.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.rotate(-90f),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.speed),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
                textAlign = TextAlign.End
            )
        }

        // A 1 dp Spacer with a background serves as the divider between the header and the list.
        Spacer(modifier = Modifier.fillMaxWidth().background(whiteTextWithTransparent).height(1.dp))
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            val items = getSpeeds()
            // Each speed is labelled with an X suffix, so 1.5 shows as "1.5X". The index is
            // unused. Because clickable comes after padding, only the area inside the padding
            // responds to taps.
            itemsIndexed(items) { _, item ->
                Text(
                    text = "${item}X",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 12.dp).clickable{ onSpeedClick() },
                    textAlign = TextAlign.Start
                )
            }
        }
    }

}

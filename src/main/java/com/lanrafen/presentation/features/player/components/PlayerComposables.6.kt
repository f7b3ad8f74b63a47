package com.lanrafen.presentation.features.player.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.getQualities
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Plain top-level var, not Compose state: it is shared process-wide, and assigning it does not
 * recompose anything that reads it.
 */
var SelectedSpeed = 3

// Quality picker of the player: a back row, a divider and the list of available qualities.
@Composable
fun DisplayQuality(
    onBack: () -> Unit,
    onQualityClick: () -> Unit
) {
    // Read here because the LazyColumn builder below is not a composable scope and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        UniversalHeightSpacer()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onBack()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified applies no tint, so the drawable keeps its own colors; the -90
            // degree rotation turns the down arrow sideways.
            Icon(
                painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                Modifier.rotate(-90f),
                Color.Unspecified
            )
            Text(
                text = stringResource(R.string.quality),
                Modifier.padding(horizontal = 6.dp, vertical = 8.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(whiteTextWithTransparent)
                .height(1.dp)
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // Not remembered, so this runs again each time the list content is rebuilt.
            val qualities = getQualities(context)
            itemsIndexed(qualities) { index, item ->
                qualityItem(index, item) {
                    // The callback takes no arguments, so the tapped row's index and item are not
                    // passed on.
                    onQualityClick()
                }
            }
        }
    }
}

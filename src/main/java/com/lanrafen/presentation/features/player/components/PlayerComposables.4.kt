package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.features.composable.VerticalSeekBar
import com.lanrafen.presentation.theme.whitePlayerSeekBarSelected
import com.lanrafen.presentation.theme.whitePlayerSeekBarUnselected
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DisplayBrightnessControlV2(onBrightness: (Float) -> Unit) {
    // Starts at the midpoint, not at the device's current level, and nothing is reported until the
    // bar is moved.
    var brightness by remember { mutableStateOf(0.5f) }
    var brightnessJob by remember { mutableStateOf<Job?>(null) }
    val brightnessScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .height(170.dp)
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An unspecified tint draws the drawable in its own colors.
        Icon(
            painter = painterResource(R.drawable.ic_display),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        UniversalHeightSpacer()
        VerticalSeekBar(
            value = brightness,
            onValueChange = {
                brightness = it
                // Restart the pending report so only the settled value is delivered
                brightnessJob?.cancel()
                brightnessJob = brightnessScope.launch {
                    // Quiet period: changes at 0, 100 and 200 ms yield one call at 600 ms. A
                    // pending call is dropped if this composable leaves composition, because the
                    // remembered scope is cancelled then.
                    delay(400)
                    // Reads the state rather than the lambda argument, so the value current when
                    // the delay ends is the one reported.
                    onBrightness(brightness)
                }
            },
            progressUnselectedColor = whitePlayerSeekBarUnselected,
            progressSelectedColor = whitePlayerSeekBarSelected,
        )
    }
}


@Composable
fun DisplayVolumeControlV2(onVolChange: (Float) -> Unit) {
    // Also starts at the midpoint; onVolChange fires only after user input.
    var volume by remember { mutableStateOf(0.5f) }
    var volumeJob by remember { mutableStateOf<Job?>(null) }
    val volumeScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .height(170.dp)
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_volume),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        UniversalHeightSpacer()
        VerticalSeekBar(
            value = volume,
            onValueChange = {
                volume = it
                // Restart the pending report so only the settled value is delivered
                volumeJob?.cancel()
                volumeJob = volumeScope.launch {
                    // Same 400 ms quiet period as brightness: one call per settled drag.
                    delay(400)
                    onVolChange(volume)
                }
            },
            progressUnselectedColor = whitePlayerSeekBarUnselected,
            progressSelectedColor = whitePlayerSeekBarSelected,
        )
    }
}

/*
 * Draws a full-screen panel with a no-internet message and a retry button when isOffline is true,
 * and emits nothing when it is false. LanrafenApp passes only isOffline, so there the button uses
 * the default onRetry.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * While offline, covers the whole screen (and takes its touches) with the no-internet message and
 * a try-again button; nothing otherwise.
 */
@Composable
fun OfflineOverlay(isOffline: Boolean, onRetry: () -> Unit = OfflineOverlayNoOp) {
    if (isOffline) {
        // The empty pointerInput makes the panel a hit target, so taps land on it instead of on
        // the screens drawn beneath. The handler is placed before padding, so it covers the full
        // size, including the padded edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(blackUniversalBackground)
                .pointerInput(Unit) {}
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message lines are stacked with a default spacer between them and a 24 dp gap
            // before the button.
            Text(stringResource(R.string.no_internet), color = Color.White, fontWeight = FontWeight.Bold)
            UniversalHeightSpacer()
            Text(stringResource(R.string.no_internet_description), color = whiteTextWithTransparent)
            UniversalHeightSpacer(24.dp)
            // The button spans the width left inside the 24 dp padding.
            UniversalBtnWithOutIcon(
                modifier = Modifier.fillMaxWidth(),
                strId = stringResource(R.string.try_again),
                backgroundColor = bluePrime,
                onItemClick = onRetry
            )
        }
    }
}

package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Covers the whole screen, and takes its touches, while isOffline is true; draws nothing otherwise.
 */
@Composable
fun OfflineOverlay(isOffline: Boolean, onRetry: () -> Unit = OfflineOverlayNoOp) {
    if (!isOffline) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .clickable(remember { MutableInteractionSource() }, indication = null) {}
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_network_error),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = Color.Unspecified
        )
        UniversalHeightSpacer()
        Text(stringResource(R.string.no_internet), color = Color.White, textAlign = TextAlign.Center)
        Text(stringResource(R.string.no_internet_description), color = whiteTextWithTransparent, textAlign = TextAlign.Center)
        UniversalHeightSpacer(16.dp)
        UniversalBtnWithOutIcon(strId = stringResource(R.string.try_again), backgroundColor = bluePrime, onItemClick = onRetry)
    }
}

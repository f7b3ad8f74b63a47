/*
 * Waits 100 ms, then passes onBrightness the brightness value read after the wait, so changes made
 * during the delay are included.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun reportBrightnessAfterDelay(
    onBrightness: (Float) -> Unit,
    brightness: MutableState<Float>,
) {
    delay(100)
    onBrightness(brightness.value)
}

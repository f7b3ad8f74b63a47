/*
 * A callable over three panel flags that switches to the quality panel, so it can be used as a
 * plain click handler.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.runtime.MutableState

class DialogSettingShowQuality(
    private val normal: MutableState<Boolean>,
    private val quality: MutableState<Boolean>,
    private val speed: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Shows only the quality panel by clearing normal and speed.
     */
    override fun invoke() {
        // All three flags are set together, so quality is the only visible panel.
        normal.value = false
        quality.value = true
        speed.value = false
    }
}

/*
 * A callable over three panel flags that switches to the speed panel, so it can be used as a plain
 * click handler.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.runtime.MutableState

class DialogSettingShowSpeed(
    private val normal: MutableState<Boolean>,
    private val quality: MutableState<Boolean>,
    private val speed: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Shows only the speed panel by clearing normal and quality first.
     */
    override fun invoke() {
        // All three flags are set together, so speed is the only visible panel.
        normal.value = false
        quality.value = false
        speed.value = true
    }
}

/*
 * A no-argument callable over three panel flags that switches back to the normal panel, so it can
 * be passed wherever a () -> Unit handler is expected.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.runtime.MutableState

class DialogSettingQualityBack(
    private val normal: MutableState<Boolean>,
    private val quality: MutableState<Boolean>,
    private val speed: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Returns to the normal panel, clearing quality and speed flags.
     */
    override fun invoke() {
        // All three flags are set together, so exactly one panel is marked visible afterwards.
        normal.value = true
        quality.value = false
        speed.value = false
    }
}

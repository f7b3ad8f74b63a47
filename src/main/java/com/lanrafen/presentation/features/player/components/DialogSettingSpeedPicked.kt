/*
 * A callback object that, when invoked, shows only the normal panel by setting normal true and
 * clearing the quality and speed flags, whatever they held before.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.runtime.MutableState

class DialogSettingSpeedPicked(
    private val normal: MutableState<Boolean>,
    private val quality: MutableState<Boolean>,
    private val speed: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Same effect as DialogSettingQualityBack: back to the normal panel only.
     */
    override fun invoke() {
        normal.value = true
        quality.value = false
        speed.value = false
    }
}

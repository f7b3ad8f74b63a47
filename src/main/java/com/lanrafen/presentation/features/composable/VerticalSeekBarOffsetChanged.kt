/*
 * A tap callback object that maps a pointer offset to a seek bar value.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Updates the value from the tapped position on the bar.
internal class VerticalSeekBarOffsetChanged(
    private val minValue: Float,
    private val maxValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val barHeight: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The height is taken from the state object on every tap, not fixed at construction.
        updateValueFromOffset(offset, verticalSeekBarBarHeight(barHeight), minValue, maxValue, onValueChange)
    }
}

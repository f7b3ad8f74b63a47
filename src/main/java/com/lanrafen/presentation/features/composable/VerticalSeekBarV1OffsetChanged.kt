/*
 * Same tap handling as the non-V1 class, but routed through the V1 value and height helpers.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Updates the value from the tapped position on the bar.
internal class VerticalSeekBarV1OffsetChanged(
    private val minValue: Float,
    private val maxValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val barHeight: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Height comes from the state object on each tap.
        updateValueFromOffsetV1(offset, verticalSeekBarV1BarHeight(barHeight), minValue, maxValue, onValueChange)
    }
}

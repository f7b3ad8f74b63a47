package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Updates the value from the pointer position while dragging; the drag amount is ignored.
internal class VerticalSeekBarDrag(
    private val minValue: Float,
    private val maxValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val barHeight: MutableState<Float>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Recomputes from the absolute pointer position, not the delta, so the value follows the
        // finger without summing steps.
        updateValueFromOffset(change.position, verticalSeekBarBarHeight(barHeight), minValue, maxValue, onValueChange)
    }
}

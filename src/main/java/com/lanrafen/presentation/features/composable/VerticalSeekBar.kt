package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

/**
 * Vertical bar filled from the bottom up to value. A tap or drag sets the value from the pointer's
 * height on the bar: the top is maxValue, the bottom minValue.
 */
@Composable
fun VerticalSeekBar(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    minValue: Float = 0f,
    maxValue: Float = 1f,
    progressUnselectedColor: Color,
    progressSelectedColor: Color
) {
    val barHeight = remember { mutableStateOf(0f) }
    Box(
        modifier = modifier
            .width(8.dp)
            .fillMaxHeight()
            .onSizeChanged { barHeight.value = it.height.toFloat() }
            .background(progressUnselectedColor, RoundedCornerShape(4.dp))
            .pointerInput(minValue, maxValue, onValueChange) {
                detectTapGestures(onTap = VerticalSeekBarOffsetChanged(minValue, maxValue, onValueChange, barHeight))
            }
            .pointerInput(minValue, maxValue, onValueChange) {
                detectDragGestures(onDrag = VerticalSeekBarDrag(minValue, maxValue, onValueChange, barHeight))
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(((value - minValue) / (maxValue - minValue)).coerceIn(0f, 1f))
                .background(progressSelectedColor, RoundedCornerShape(4.dp))
        )
    }
}

/** The bar's measured height in pixels. */
internal fun verticalSeekBarBarHeight(state: MutableState<Float>): Float = state.value

/** Maps a pointer position on the bar to a value, the top being maxValue, and reports it. */
internal fun updateValueFromOffset(
    offset: Offset,
    barHeight: Float,
    minValue: Float,
    maxValue: Float,
    onValueChange: (Float) -> Unit
) {
    val fraction = (1f - offset.y / barHeight).coerceIn(0f, 1f)
    onValueChange(minValue + fraction * (maxValue - minValue))
}

/** The V1 handlers measure and map the same way. */
internal fun verticalSeekBarV1BarHeight(state: MutableState<Float>): Float = verticalSeekBarBarHeight(state)

internal fun updateValueFromOffsetV1(
    offset: Offset,
    barHeight: Float,
    minValue: Float,
    maxValue: Float,
    onValueChange: (Float) -> Unit
) = updateValueFromOffset(offset, barHeight, minValue, maxValue, onValueChange)

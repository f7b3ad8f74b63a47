/*
 * Draws a vertical slider on a Canvas and maps taps and drags to values. barHeight holds the bar's
 * measured height in pixels: onSizeChanged writes it, and the gesture handlers are given the state
 * holder. The bar does not store its value; a gesture only calls onValueChange, and the caller
 * must pass the new value back for the bar to redraw.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

/**
 * A bar filling its parent's height: the part below value is drawn in progressSelectedColor, the
 * rest in progressUnselectedColor. A tap or drag sets the value from the pointer's height, top =
 * maxValue, bottom = minValue.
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
    // Holds 0 until the first layout reports a size.
    val barHeight = remember { mutableStateOf(0f) }
    // The gesture handlers outlive recompositions, so they call the latest onValueChange.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    // This wrapper is the stable function given to the gesture handlers, and it forwards to the
    // latest onValueChange.
    val onChange: (Float) -> Unit = { currentOnValueChange(it) }
    // The bar is a fixed 24 dp wide and takes its parent's full height.
    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(24.dp)
            .onSizeChanged { barHeight.value = it.height.toFloat() }
            .pointerInput(minValue, maxValue) {
                // pointerInput is keyed on the range, so the handlers restart when minValue or
                // maxValue changes.
                detectTapGestures(onTap = VerticalSeekBarOffsetChanged(minValue, maxValue, onChange, barHeight))
            }
            .pointerInput(minValue, maxValue) {
                // Drags go through a second pointerInput, so tap and drag detection run side by
                // side.
                detectDragGestures(onDrag = VerticalSeekBarDrag(minValue, maxValue, onChange, barHeight))
            }
    ) {
        // Example: range 0..1, value 0.25 and height 400 px give selectedTop = 400 × 0.75 = 300.
        // The unselected part spans 0–300 and the selected part spans 300–400.
        val selectedTop = size.height * (1f - (value - minValue) / (maxValue - minValue))
        val x = size.width / 2
        // Both segments are 4 dp thick with round caps, centred horizontally. The upper segment is
        // unselected.
        drawLine(progressUnselectedColor, Offset(x, 0f), Offset(x, selectedTop), 4.dp.toPx(), StrokeCap.Round)
        drawLine(progressSelectedColor, Offset(x, selectedTop), Offset(x, size.height), 4.dp.toPx(), StrokeCap.Round)
    }
}

/**
 * Maps the pointer's y on a bar barHeight pixels high to a value, top = maxValue, clamped to the
 * bar.
 */
internal fun updateValueFromOffset(offset: Offset, barHeight: Float, minValue: Float, maxValue: Float, onValueChange: (Float) -> Unit) {
    // Example: barHeight 400 and y = 100 give a fraction of 0.75. A drag above the top, at y =
    // -20, gives 1.05, which is clamped to 1.
    val fraction = (1f - offset.y / barHeight).coerceIn(0f, 1f)
    // With range 0..10 and a fraction of 0.75 the result is 7.5. The clamp keeps values at the
    // ends when the pointer leaves the bar.
    onValueChange(minValue + fraction * (maxValue - minValue))
}

/**
 * Reads the state at call time, so the caller gets the latest measured height rather than one
 * captured earlier.
 */
internal fun verticalSeekBarBarHeight(state: MutableState<Float>): Float = state.value

/** The V1 handlers map the pointer the same way. */
internal fun updateValueFromOffsetV1(offset: Offset, barHeight: Float, minValue: Float, maxValue: Float, onValueChange: (Float) -> Unit) =
    updateValueFromOffset(offset, barHeight, minValue, maxValue, onValueChange)

/**
 * Also reads the holder at call time, just as verticalSeekBarBarHeight does.
 */
internal fun verticalSeekBarV1BarHeight(state: MutableState<Float>): Float = state.value

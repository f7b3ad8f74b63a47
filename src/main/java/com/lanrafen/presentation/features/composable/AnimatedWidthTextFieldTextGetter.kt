/*
 * A no-argument callback object that reads the shared text state at each call.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState

// Supplies the current text value.
internal class AnimatedWidthTextFieldTextGetter(
    private val text: MutableState<String>,
) : () -> String {
    override fun invoke(): String = text.value
}

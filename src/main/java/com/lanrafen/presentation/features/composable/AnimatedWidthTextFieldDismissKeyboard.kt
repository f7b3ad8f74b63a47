/*
 * A no-argument callback object that runs the same three steps, in the same order, as the back and
 * clear handlers, but with no log line and no caller callback.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard and drops focus.
internal class AnimatedWidthTextFieldDismissKeyboard(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        focusManager.clearFocus(force = true)
        setAnimatedWidthTextFieldIsFocused(isFocused, false)
    }
}

/*
 * A no-argument callback object for the clear icon that also resets the focus state shared with
 * the field's other handlers.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Runs the clear callback, then hides the keyboard and drops focus.
internal class AnimatedWidthTextFieldClearClick(
    private val onClearClicked: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClearClicked()
        keyboardController?.hide()
        // With force = true, focus is cleared even if the focused component has captured it.
        focusManager.clearFocus(force = true)
        setAnimatedWidthTextFieldIsFocused(isFocused, false)
    }
}

/*
 * A no-argument callback object for the back icon, built from the keyboard controller, focus
 * manager and the focus state it shares with the field.
 */
package com.lanrafen.presentation.features.composable

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard and drops focus when the back icon is clicked.
internal class AnimatedWidthTextFieldBackClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With a null controller, only focus and state are reset.
        keyboardController?.hide()
        focusManager.clearFocus(force = true)
        setAnimatedWidthTextFieldIsFocused(isFocused, false)
        Log.e("eee", "Back icon clicked")
    }
}

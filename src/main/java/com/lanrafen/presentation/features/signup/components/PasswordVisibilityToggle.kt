/*
 * A click callback that flips the shared passwordVisible flag.
 */
package com.lanrafen.presentation.features.signup.components

import androidx.compose.runtime.MutableState

/** Toggles `passwordVisible`. */
internal class PasswordVisibilityToggle(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Two calls in a row restore the original value.
     */
    override fun invoke() { passwordVisible.value = !passwordVisible.value }
}

/*
 * Holds the caller's MutableState and inverts its Boolean on each invoke, so composables reading
 * it see the new value.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.runtime.MutableState

// Toggles password visibility
internal class PasswordToggleAction(private val passwordVisible: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}

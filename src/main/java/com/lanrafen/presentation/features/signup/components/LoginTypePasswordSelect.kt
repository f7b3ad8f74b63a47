/*
 * A click callback that stores LoginType.PASSWORD in the caller's shared state and sets the
 * expanded flag to false.
 */
package com.lanrafen.presentation.features.signup.components

import androidx.compose.runtime.MutableState
import com.lanrafen.presentation.features.login.state.LoginType

/** Selects password login and closes the menu. */
internal class LoginTypePasswordSelect(
    private val loginType: MutableState<LoginType>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        loginType.value = LoginType.PASSWORD
        // The menu closes even when password was already the selected type.
        expanded.value = false
    }
}

/*
 * A click callback that writes caller-owned Compose state: it sets the login type to OTP and
 * collapses the menu.
 */
package com.lanrafen.presentation.features.signup.components

import androidx.compose.runtime.MutableState
import com.lanrafen.presentation.features.login.state.LoginType

/** Selects OTP login and closes the menu. */
internal class LoginTypeOtpSelect(
    private val loginType: MutableState<LoginType>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Composables that read either state recompose after these writes.
     */
    override fun invoke() { loginType.value = LoginType.OTP; expanded.value = false }
}

/*
 * Writes to two MutableState holders that the caller owns; each invoke stores LoginType.OTP and
 * then sets expanded to false.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.runtime.MutableState
import com.lanrafen.presentation.features.login.state.LoginType

// Selects OTP login and closes the menu
internal class SelectOtpLoginType(private val loginType: MutableState<LoginType>, private val expanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        loginType.value = LoginType.OTP
        expanded.value = false
    }
}

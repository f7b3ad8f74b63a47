/*
 * Works like the OTP selector but stores LoginType.PASSWORD; both states belong to the caller, so
 * every invoke changes what their readers see.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.runtime.MutableState
import com.lanrafen.presentation.features.login.state.LoginType

// Selects password login and closes the menu
internal class SelectPasswordLoginType(private val loginType: MutableState<LoginType>, private val expanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        loginType.value = LoginType.PASSWORD
        expanded.value = false
    }
}

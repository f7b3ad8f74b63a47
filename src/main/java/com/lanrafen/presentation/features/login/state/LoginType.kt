/*
 * Names the two login modes, one-time code or password, as singleton cases.
 */
package com.lanrafen.presentation.features.login.state

sealed class LoginType {
    data object OTP : LoginType()
    data object PASSWORD : LoginType()
}

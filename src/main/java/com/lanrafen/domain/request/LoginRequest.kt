/*
 * Login request body carrying an authentication type code and an email address.
 */
package com.lanrafen.domain.request

data class LoginRequest(
    val auth_type: Int,
    val email: String
)

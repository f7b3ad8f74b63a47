package com.lanrafen.domain.response

/**
 * The account kept on the device after a code is verified; token authorises orders and payments.
 */
data class User(
    val id: String = "",
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val token: String? = null
)

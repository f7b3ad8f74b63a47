package com.lanrafen.domain.response.loginVerify

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user; any field may be absent.
 */
data class Profile(
    @SerializedName("email") val email: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("name") val name: String? = null
)

package com.lanrafen.domain.response.loginVerify

import com.google.gson.annotations.SerializedName

/**
 * token is sent as "Bearer <token>" on later calls; profile is null until a code is verified.
 */
data class Data(
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("token") val token: String? = null
)

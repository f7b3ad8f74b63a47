package com.lanrafen.domain.response.login

import com.google.gson.annotations.SerializedName

/**
 * send is true once a one-time code went out; code is only set by servers that echo it.
 */
data class Data(
    @SerializedName("code") val code: String? = null,
    @SerializedName("send") val send: Boolean? = null
)

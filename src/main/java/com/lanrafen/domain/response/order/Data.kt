package com.lanrafen.domain.response.order

import com.google.gson.annotations.SerializedName

/**
 * id is the path segment of the payment request for this order.
 */
data class Data(
    @SerializedName("id") val id: Int? = null
)

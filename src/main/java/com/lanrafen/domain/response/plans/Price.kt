package com.lanrafen.domain.response.plans

import com.google.gson.annotations.SerializedName

/**
 * A price of a plan; its id is the related_id of an order.
 */
data class Price(
    @SerializedName("currency") val currency: Currency? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("price") val price: String? = null
)

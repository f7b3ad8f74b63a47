package com.lanrafen.domain.response.plans

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.Detail

/**
 * One plan: its name (title) and description once per language, and its prices.
 */
data class Data(
    @SerializedName("details") val details: List<Detail>? = emptyList(),
    @SerializedName("id") val id: Int? = null,
    @SerializedName("prices") val prices: List<Price>? = emptyList()
)

package com.lanrafen.domain.response.plans

import com.google.gson.annotations.SerializedName

/**
 * symbol is shown after the amount.
 */
data class Currency(
    @SerializedName("symbol") val symbol: String? = null
)

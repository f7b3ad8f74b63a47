package com.lanrafen.domain.response.faq

import com.google.gson.annotations.SerializedName

/**
 * One page of questions.
 */
data class Data(
    @SerializedName("data") val data: List<DataX>? = emptyList()
)

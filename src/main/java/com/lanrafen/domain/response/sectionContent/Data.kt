package com.lanrafen.domain.response.sectionContent

import com.google.gson.annotations.SerializedName

/**
 * The rows of a section, in order.
 */
data class Data(
    @SerializedName("data") val data: List<DataX>? = emptyList()
)

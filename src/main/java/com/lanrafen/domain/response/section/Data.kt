package com.lanrafen.domain.response.section

import com.google.gson.annotations.SerializedName

/**
 * The sections in menu order.
 */
data class Data(
    @SerializedName("sections") val sectionData: List<Section>? = emptyList()
)

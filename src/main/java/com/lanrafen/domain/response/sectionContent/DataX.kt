package com.lanrafen.domain.response.sectionContent

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.content.Detail

/**
 * One row: its title in sectionDetail (the requested language first) and its media.
 */
data class DataX(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("media") val media: List<Media?>? = emptyList(),
    @SerializedName("section_detail") val sectionDetail: List<Detail?>? = emptyList()
)

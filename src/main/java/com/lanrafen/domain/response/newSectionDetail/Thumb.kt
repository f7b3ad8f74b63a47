package com.lanrafen.domain.response.newSectionDetail

import com.google.gson.annotations.SerializedName

/**
 * The episode's image; its id is the last segment of the image URL.
 */
data class Thumb(
    @SerializedName("id") val id: Int? = null
)

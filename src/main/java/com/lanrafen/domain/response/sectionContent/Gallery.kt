/*
 * Holds one gallery entry of a media item as Gson parses it; Media selects its vertical cover
 * thumbnail by matching both type and imageType.
 */
package com.lanrafen.domain.response.sectionContent

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("image_type") val imageType: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quality") val quality: String? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("video_type") val videoType: String? = null,
)

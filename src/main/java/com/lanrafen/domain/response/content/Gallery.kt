/*
 * Describes one gallery media entry; ContentItem.getVerticalImageUrl selects an entry by type and
 * imageType and uses its id as the last URL segment.
 */
package com.lanrafen.domain.response.content

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image_type")
    val imageType: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("quality")
    val quality: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("video_type")
    val videoType: String? = null
)

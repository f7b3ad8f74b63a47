package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.LanguageX

/**
 * One image or video of a media. type and imageType name the kind (e.g. "image" and
 * "cover-horizontal"); videos carry a quality and a media video type id (1 film, 3 series).
 */
data class Gallery(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image_type")
    val imageType: Type = Type(),
    @SerializedName("language")
    val language: LanguageX? = null,
    @SerializedName("media_id")
    val mediaId: Int = 0,
    @SerializedName("media_video_type_id")
    val mediaVideoTypeId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("quality")
    val quality: String = "",
    @SerializedName("type")
    val type: Type = Type()
)

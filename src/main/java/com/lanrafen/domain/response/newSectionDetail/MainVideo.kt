package com.lanrafen.domain.response.newSectionDetail

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.BaseURLConfig

/**
 * One video file of an episode in one quality.
 */
data class MainVideo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quality") val quality: String? = null
) {
    /**
     * Video id 12 named "e1.mp4" gives the series video base URL followed by "12/e1.mp4".
     */
    fun getLink(context: Context): String = BaseURLConfig.getVideoBaseUrlSeries(context) + "$id/$name"
}

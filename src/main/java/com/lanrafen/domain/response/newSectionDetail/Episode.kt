/*
 * Gson model of one series episode, with helpers that build its video URL and thumbnail URL from
 * BaseURLConfig bases read through the Context.
 */
package com.lanrafen.domain.response.newSectionDetail

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.lanrafen.core.common.QUALITY480
import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("cover") val cover: Any? = Any(),
    @SerializedName("description") val description: Any? = Any(),
    @SerializedName("duration") val duration: Any? = Any(),
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("imdb_rate") val imdbRate: String? = "",
    @SerializedName("main_video") val mainVideo: List<MainVideo>? = emptyList(),
    @SerializedName("media_seasons_id") val mediaSeasonsId: Int? = 0,
    @SerializedName("published_date") val publishedDate: String? = "",
    @SerializedName("summary") val summary: String? = "",
    @SerializedName("thumb") val thumb: Thumb? = Thumb(),
    @SerializedName("title") val title: String? = "",
    @SerializedName("trailer") val trailer: List<Any>? = emptyList()
) {
    fun getVideoLinkForSeries(context: Context): String {
        // Picks the first MainVideo whose quality equals QUALITY480, or null when there is none.
        val episode = mainVideo.orEmpty().firstOrNull { it.quality ==  QUALITY480}
        val videoBaseUrl = BaseURLConfig.getVideoBaseUrlSeries(context)
        // With no match, the templates print null, giving "<base>null/null".
        return "${videoBaseUrl}${episode?.id}/${episode?.name}"
    }

    fun getImageOfEpisode(context: Context): String {
        // Without a thumb id there is no image URL, so this returns an empty string.
        if (thumb?.id == null) return ""

        // The path is the episode id then the thumb id, so id 7 and thumb 3 give "<base>7/3".
        return BaseURLConfig.getImageBaseUrlSeries(context) + "${id}/${thumb?.id}"
    }
}

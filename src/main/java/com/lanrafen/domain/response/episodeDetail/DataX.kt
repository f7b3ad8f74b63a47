package com.lanrafen.domain.response.episodeDetail

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.contentDetail.Gallery
import com.lanrafen.domain.response.slider.Detail

/**
 * One episode: titles per language in detail, images and videos in gallery.
 */
data class DataX(
    @SerializedName("detail") val detail: List<Detail?>? = emptyList(),
    @SerializedName("gallery") val gallery: List<Gallery?>? = emptyList(),
    @SerializedName("id") val id: Int? = null,
    @SerializedName("imdb_rate") val imdbRate: String? = null,
    @SerializedName("published_date") val publishedDate: String? = null
)

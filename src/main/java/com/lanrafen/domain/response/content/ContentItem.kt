/*
 * Holds one content record that Gson fills from JSON, with two helpers that read its nested lists:
 * one builds the vertical cover thumbnail URL from the gallery, the other picks a title from the
 * per-language details.
 */
package com.lanrafen.domain.response.content

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.IMAGE_VERTICAL_COVER_THUMB
import com.lanrafen.domain.response.search.AgeGroup
import com.lanrafen.domain.response.search.Category
import com.lanrafen.domain.response.sectionContent.MainLanguage

/**
 * Fields typed Any? hold whatever JSON value arrives, so callers must check the runtime type
 * before use.
 */
data class ContentItem(
    @SerializedName("access_duration_hours")
    val accessDurationHours: Any? = null,
    @SerializedName("age_group")
    val ageGroup: List<@JvmSuppressWildcards AgeGroup> = listOf(),
    @SerializedName("category")
    val category: List<@JvmSuppressWildcards Category> = listOf(),
    @SerializedName("detail")
    val detail: List<@JvmSuppressWildcards Detail> = listOf(),
    @SerializedName("duration")
    val duration: Any? = null,
    @SerializedName("gallery")
    val gallery: List<@JvmSuppressWildcards Gallery> = listOf(),
    @SerializedName("has_ads")
    val hasAds: Any? = null,
    @SerializedName("have_pay")
    val havePay: Any? = null,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("imdb_rate")
    val imdbRate: String = "",
    @SerializedName("live_url")
    val liveUrl: String? = null,
    @SerializedName("main_language")
    val mainLanguage: List<@JvmSuppressWildcards MainLanguage> = listOf(),
    @SerializedName("name")
    val name: Any? = null,
    @SerializedName("price")
    val price: Any? = null,
    @SerializedName("rental_days")
    val rentalDays: Any? = null,
    @SerializedName("year_production")
    val yearProduction: Int = 0
){
    fun getVerticalImageUrl(context: Context): String {
        // Gson may leave the list null despite the declared type
        val verticalImage = gallery.orEmpty().find {
            // Only the first entry matching both constants is used; with no match the method
            // returns an empty string.
            it.type == IMAGE_TYPE && it.imageType == IMAGE_VERTICAL_COVER_THUMB
        } ?: return ""

        // Example: with id 42 and a matching image id 7, the result is the base URL followed by
        // 42/7.
        return BaseURLConfig.getImageBaseUrl(context) + id +"/"+verticalImage.id
    }

    fun getTitleByLang(lang: String): String {
        // When no detail's flag equals lang, a fixed fallback string is returned rather than null.
        return detail.orEmpty().find { it.flag == lang }?.title ?: "er"
    }

}

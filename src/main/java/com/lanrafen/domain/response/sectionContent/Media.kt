/*
 * Holds a media item as Gson parses it, with every field defaulting to null. Two helpers read its
 * lists: one builds a vertical cover image URL from the gallery, and the other picks a title from
 * the detail entries by flag.
 */
package com.lanrafen.domain.response.sectionContent

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.IMAGE_VERTICAL_COVER_THUMB
import com.lanrafen.domain.response.content.Detail
import com.lanrafen.domain.response.search.AgeGroup
import com.lanrafen.domain.response.search.Category

data class Media(
    @SerializedName("access_duration_hours") val accessDurationHours: Any? = null,
    @SerializedName("age_group") val ageGroup: List<AgeGroup>? = null,
    @SerializedName("category") val category: List<Category>? = null,
    @SerializedName("detail") val detail: List<Detail?>? = null,
    @SerializedName("duration") val duration: Any? = null,
    @SerializedName("gallery") val gallery: List<Gallery?>? = null,
    @SerializedName("has_ads") val hasAds: Int? = null,
    @SerializedName("have_pay") val havePay: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("imdb_rate") val imdbRate: String? = null,
    @SerializedName("live_url") val liveUrl: String? = null,
    @SerializedName("main_language") val mainLanguage: List<MainLanguage>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("rental_days") val rentalDays: Int? = null,
    @SerializedName("year_production") val yearProduction: Int? = null,
) {

    /**
     * Returns an empty string when gallery is null or no entry matches. Otherwise it joins the
     * context's image base URL, this item's id and the first match's image id, e.g. base + "12/7";
     * a null id is written as "null".
     */
    fun getVerticalImageUrl(context: Context): String {
        return gallery
            .orEmpty()
            .firstOrNull { it?.type == IMAGE_TYPE && it?.imageType == IMAGE_VERTICAL_COVER_THUMB }
            ?.let { image ->
                val baseUrl = BaseURLConfig.getImageBaseUrl(context)
                "$baseUrl${id}/${image.id}"
            }.orEmpty()
    }

    fun getTitleByLang(lang: String): String {
        val txt = this.detail.orEmpty()
            .firstOrNull { it?.flag == lang }
        // Uses the first detail whose flag equals lang, and falls back to the literal "er" when
        // detail is null, nothing matches, or that entry's title is null.
        return txt?.title ?: "er"
    }
}

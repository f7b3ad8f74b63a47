/*
 * Models one slider entry that Gson fills from the JSON keys named in SerializedName. Every field
 * is nullable and defaults to an empty value. The image helpers pick the first gallery entry whose
 * type and image type match the given constants. They build its URL from the BaseURLConfig image
 * base followed by mediaId, a slash and id, and return an empty string if nothing matches. The
 * text helpers choose names and titles whose language flag equals lang, falling back to "er".
 */
package com.lanrafen.domain.response.slider

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.lanrafen.core.common.toPersian
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.IMAGE_HORIZONTAL_COVER
import com.lanrafen.core.common.IMAGE_SLIDER_TYPE_GRAPH
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.IMAGE_VERTICAL_COVER
import com.lanrafen.domain.response.contentDetail.Gallery
import com.lanrafen.domain.response.search.AgeGroup

data class SliderItems(
    @SerializedName("age_group")
    val ageGroup: AgeGroup? = AgeGroup(),
    @SerializedName("category")
    val category: List<Category>? = listOf(),
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("deleted_at")
    val deletedAt: Any? = Any(),
    @SerializedName("detail")
    val detail: List<Detail>? = listOf(),
    @SerializedName("duration")
    val duration: Any? = Any(),
    @SerializedName("gallery")
    val gallery: List<Gallery>? = listOf(),
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("imdb_rate")
    val imdbRate: String? = "",
    @SerializedName("live_url")
    val liveUrl: Any? = Any(),
    @SerializedName("main_language")
    val mainLanguage: MainLanguage? = MainLanguage(),
    @SerializedName("priority")
    val priority: Int? = 0,
    @SerializedName("seasonCount")
    val seasonCount: Int? = 0,
    @SerializedName("slider_id")
    val sliderId: Int? = 0,
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("year_production")
    val yearProduction: Int? = 0
) {
    /**
     * With an image base of "B", mediaId 7 and id 3, this yields "B7/3".
     */
    fun getSliderVerticalImageUrl(context: Context): String {
        // orEmpty makes a null gallery behave as empty, and find keeps only the first match, so
        // later duplicates are ignored.
        return gallery.orEmpty().find {
            it.type?.name == IMAGE_TYPE &&
                    it.imageType?.name == IMAGE_VERTICAL_COVER
        }?.let {
            BaseURLConfig.getImageBaseUrl(context) + "${it.mediaId}" + "/" + "${it.id}"
        } ?: ""
    }

    fun getSliderHorizontalImageUrl(context: Context): String {
        return gallery.orEmpty().find {
            it.type?.name == IMAGE_TYPE &&
                    it.imageType?.name == IMAGE_HORIZONTAL_COVER
        }?.let {
            BaseURLConfig.getImageBaseUrl(context) + "${it.mediaId}" + "/" + "${it.id}"
        } ?: ""
    }

    /**
     * Recomputed on every access and keeps gallery order.
     */
    val sliderImageGallery: List<Gallery> get() = gallery.orEmpty().filter { it.type?.name == IMAGE_TYPE}

    /**
     * Unlike the cover helpers, this also requires the entry's language flag to equal lang.
     */
    fun getSliderGraphTypeImage(lang: String,context: Context): String {
        return gallery.orEmpty().find {
            it.type?.name == IMAGE_TYPE &&
                    it.imageType?.name ==IMAGE_SLIDER_TYPE_GRAPH &&
                    it.language?.flag == lang
        }?.let {
            BaseURLConfig.getImageBaseUrl(context) + "${it.mediaId}" + "/" + "${it.id}"
        } ?: ""
    }
    /**
     * The list holds the year, then the rate, then one name per category in category order. Its
     * length is always two plus the category count.
     */
    fun sliderDetail(lang: String): List<String> {
        return mutableListOf<String>().apply {
            // A null yearProduction becomes the text "null" before toPersian.
            add(yearProduction.toString().toPersian())
            add(imdbRate.toPersian())

            // A category with no name in lang adds "er" rather than being skipped.
            category.orEmpty().forEach{
                this.add(
                    it.language?.find {
                        it.language?.flag == lang
                    }?.name?:"er"
                )
            }
        }
    }

    fun getTitleByLang(lang: String) : String{
        // Takes the first detail entry whose flag matches, or "er" if none does.
        return detail.orEmpty().find { it.language?.flag == lang }?.title ?: "er"
    }
}

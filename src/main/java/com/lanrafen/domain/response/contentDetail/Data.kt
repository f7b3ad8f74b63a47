/*
 * Data is a content-detail record whose constructor parameters all carry defaults, and it derives
 * display values from the raw fields. Localized title, summary, description and category names are
 * found by matching a language flag, falling back to "er". Image and video URLs join a
 * BaseURLConfig base, which needs a Context, with gallery entry ids. The seasonCount check behind
 * isSeries picks which video type id and base URL are used.
 */
package com.lanrafen.domain.response.contentDetail

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.lanrafen.core.common.QUALITY360
import com.lanrafen.core.common.QUALITY480
import com.lanrafen.core.common.VIDEO_TYPE_LONG
import com.lanrafen.core.common.VIDEO_TYPE_SHORT
import com.lanrafen.core.common.toPersian
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.IMAGE_HORIZONTAL_COVER
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.MEDIA_TYPE_TV
import com.lanrafen.core.common.VIDEO_TYPE
import com.lanrafen.domain.response.search.AgeGroup
import com.lanrafen.domain.response.slider.MainLanguage

data class Data(
    @SerializedName("age_group")
    val ageGroup: AgeGroup = AgeGroup(),
    @SerializedName("category")
    val category: List<Category> = listOf(),
    @SerializedName("company")
    val company: List<Any> = listOf(),
    @SerializedName("country")
    val country: List<Any> = listOf(),
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),
    @SerializedName("detail")
    val detail: List<Detail> = listOf(),
    @SerializedName("duration")
    val duration: Any = Any(),
    @SerializedName("gallery")
    val gallery: List<Gallery> = listOf(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("imdb_rate")
    val imdbRate: String = "",
    @SerializedName("live_url")
    val liveUrl: String = "",
    @SerializedName("main_language")
    val mainLanguage: MainLanguage = MainLanguage(),
    @SerializedName("payment_type")
    val paymentType: Any = Any(),
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("season")
    val season: List<Season> = listOf(),
    @SerializedName("seasonCount")
    val seasonCount: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("year_production")
    val yearProduction: Int = 0,
    @SerializedName("media_type")
    val mediaType: Type?=null,
){

    fun getTitleByLang(lang:String): String {
        // Takes the first detail entry whose language flag equals lang; "er" is returned when no
        // entry matches or its title is null.
        return detail.orEmpty().find { it.language.flag == lang }?.title?:"er"
    }

    fun getSummeryByLang(lang:String): String {
        return detail.orEmpty().find { it.language.flag == lang }?.summery?:"er"
    }

    fun getDescriptionByLang(lang:String): String {
        return detail.orEmpty().find { it.language.flag == lang }?.description?:"er"
    }

    /**
     * The list order is production year, then IMDb rate (both passed through toPersian), then one
     * name per category in category order. Two categories therefore give four entries.
     */
    fun mediaDetail(lang:String): List<String> {
        val list= mutableListOf<String>()
        list.add(yearProduction.toString().toPersian())
        list.add(imdbRate.toPersian())

        category.orEmpty().forEach {
            // A category with no name for lang contributes "er", so the list length stays two plus
            // the category count.
            list.add(it.language.firstOrNull { it.language.flag == lang }?.name?:"er")
        }
        return list
    }

    fun getHorizontalImageUrl(context:Context): String {
        val gal =  gallery.orEmpty().firstOrNull { it.type.name == IMAGE_TYPE && it.imageType.name == IMAGE_HORIZONTAL_COVER }
        // The URL is the image base, the content id, "/" and the gallery id. An empty string is
        // returned when no gallery entry is both an image and a horizontal cover.
        return if (gal == null)"" else BaseURLConfig.getImageBaseUrl(context) + id + "/" + gal.id
    }

    // Prefers the 480 quality video, falling back to 360; series and movies use different video type ids
    fun getVideoLink(context:Context): String {
        val galleries =  this.gallery.filter { it.type.name == VIDEO_TYPE }
        // Only one video type id is searched per branch. A series with 360 short and 480 long
        // entries gets the 360 short one.
        val gal = if (this.isSeries)galleries.firstOrNull { it.quality == QUALITY480 && it.mediaVideoTypeId==VIDEO_TYPE_SHORT }?:galleries.firstOrNull { it.quality == QUALITY360 && it.mediaVideoTypeId==VIDEO_TYPE_SHORT } else galleries.firstOrNull { it.quality == QUALITY480 && it.mediaVideoTypeId==VIDEO_TYPE_LONG }?:galleries.firstOrNull { it.quality == QUALITY360 && it.mediaVideoTypeId==VIDEO_TYPE_LONG }
        // A TV media type returns liveUrl without using the selected gallery entry.
        return if (this.getMediaTypeName()==MEDIA_TYPE_TV) this.liveUrl else if (this.isSeries) BaseURLConfig.getVideoBaseUrlSeries(context) + gal?.id + "/" + gal?.name else BaseURLConfig.getVideoBaseUrl(context) + gal?.id + "/" + gal?.name
    }
    /**
     * This is recomputed on every read from seasonCount, so any count above zero counts as a
     * series.
     */
    val isSeries: Boolean get() {
        return this.seasonCount > 0
    }

    /**
     * This is null when mediaType is absent, which never equals MEDIA_TYPE_TV.
     */
    private fun getMediaTypeName(): String? {
        return mediaType?.name
    }
}

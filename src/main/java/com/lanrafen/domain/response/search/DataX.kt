/*
 * Describes one search result item and derives display values from its nested lists. The title
 * lookup picks the detail whose flag equals a language code. The image lookup builds an image
 * address from a matching gallery entry. Both treat a null list as empty. Several fields are typed
 * Any? and accept any JSON value without conversion.
 */
package com.lanrafen.domain.response.search

import android.content.Context
import com.lanrafen.core.common.BaseURLConfig
import com.google.gson.annotations.SerializedName
import com.lanrafen.core.common.IMAGE_TYPE
import com.lanrafen.core.common.IMAGE_VERTICAL_COVER_THUMB
import com.lanrafen.domain.response.content.Detail
import com.lanrafen.domain.response.content.Gallery
import com.lanrafen.domain.response.sectionContent.MainLanguage

data class DataX(
   @SerializedName("access_duration_hours")
   val accessDurationHours: Any? = null,
   @SerializedName("age_group")
   val ageGroup: List<AgeGroup> = listOf(),
   @SerializedName("category")
   val category: List<Category> = listOf(),
   @SerializedName("detail")
   val detail: List<Detail> = listOf(),
   @SerializedName("duration")
   val duration: Any? = null,
   @SerializedName("gallery")
   val gallery: List<Gallery> = listOf(),
   @SerializedName("has_ads")
   val hasAds: Any? = null,
   @SerializedName("have_pay")
   val havePay: Any? = null,
   @SerializedName("id")
   val id: Int = 0,
   @SerializedName("imdb_rate")
   val imdbRate: String = "",
   @SerializedName("live_url")
   val liveUrl: Any? = null,
   @SerializedName("main_language")
   val mainLanguage: List<MainLanguage> = listOf(),
   @SerializedName("name")
   val name: Any? = null,
   @SerializedName("price")
   val price: Any? = null,
   @SerializedName("rental_days")
   val rentalDays: Any? = null,
   @SerializedName("year_production")
   val yearProduction: Int = 0
) {
   // Gson may leave the list fields null despite their declared types
   fun getTitleByLang(lang:String) : String{
      // The first detail whose flag equals lang exactly wins. An empty list, no match or a null
      // title all return the fixed fallback string.
      return (this.detail ?: listOf()).find {
         it.flag == lang
      }?.title ?: "er"
   }

   fun getVerticalImageUrl(context: Context) : String{
      // Stays empty unless a matching gallery entry is found, so callers get an empty string,
      // never null.
      var image : String = ""
      val obj = (this.gallery ?: listOf()).find {
         // An entry must match both constants; when several match, the first in list order is
         // used.
         it.type == IMAGE_TYPE && it.imageType == IMAGE_VERTICAL_COVER_THUMB
      }
      if (obj != null){
         // Joins the context's image base URL, the item id and the entry id, e.g. item 42 with
         // entry 7 appends "42/7".
         image = BaseURLConfig.getImageBaseUrl(context) + this.id +"/"+obj.id
      }
      return image
   }
}

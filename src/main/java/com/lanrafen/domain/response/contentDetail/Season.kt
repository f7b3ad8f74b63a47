/*
 * Describes one season decoded by Gson, with its per-language detail entries and a nested status;
 * getSeasonTitle picks one title from those details by language flag.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),
    @SerializedName("detail")
    val detail: List<Detail> = emptyList(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("media_id")
    val mediaId: Int = 0,
    @SerializedName("media_season_statuses_id")
    val mediaSeasonStatusesId: Int = 0,
    @SerializedName("published_date")
    val publishedDate: String = "",
    @SerializedName("status")
    val status: Status = Status(),
    @SerializedName("updated_at")
    val updatedAt: String = ""
) {
    // Title of the detail entry whose language flag matches, or "er" if none
    fun getSeasonTitle(lang:String): String {


        // The first match wins: if two details are flagged "en", the earlier title is returned,
        // and an empty detail list also gives "er".
        return detail.firstOrNull { it.language.flag == lang }?.title ?: "er"
    }
}

/*
 * Gson model for one entry of a Status's status list: a name tied to a language, given both as a
 * nested LanguageX and as language_id.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.LanguageX

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves these values
 * in place for keys absent from the JSON.
 */
data class Statu(
    @SerializedName("created_at")
    val createdAt: Any = Any(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("language")
    val language: LanguageX = LanguageX(),
    @SerializedName("language_id")
    val languageId: Int = 0,
    @SerializedName("media_season_statuses_id")
    val mediaSeasonStatusesId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("updated_at")
    val updatedAt: Any = Any()
)

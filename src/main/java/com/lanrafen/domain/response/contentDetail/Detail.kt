package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.LanguageX

/**
 * The texts of a media or season in one language, matched through language.flag.
 */
data class Detail(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("language")
    val language: LanguageX = LanguageX(),
    @SerializedName("summery")
    val summery: String = "",
    @SerializedName("title")
    val title: String = ""
)

package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.LanguageX

/**
 * A name in one language, matched through language.flag.
 */
data class Language(
    @SerializedName("language")
    val language: LanguageX = LanguageX(),
    @SerializedName("name")
    val name: String = ""
)

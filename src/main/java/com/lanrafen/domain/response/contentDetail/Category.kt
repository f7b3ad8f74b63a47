package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

/**
 * A category of a media; language holds its name once per language.
 */
data class Category(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("language")
    val language: List<Language> = listOf()
)

/*
 * Carries one category of a search result, filled by Gson from the annotated JSON keys.
 */
package com.lanrafen.domain.response.search

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("flag")
    val flag: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String? = null
)

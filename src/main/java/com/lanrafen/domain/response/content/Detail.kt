/*
 * Holds one per-language text entry of a content item; ContentItem.getTitleByLang matches its flag
 * against a language code and returns its title.
 */
package com.lanrafen.domain.response.content

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("flag")
    val flag: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("summery")
    val summery: String = "",
    @SerializedName("title")
    val title: String = ""
)

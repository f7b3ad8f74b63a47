/*
 * Holds one text entry decoded by Gson: its title, description and slug, tied to a language
 * object, that language's id and a media id.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName

/**
 * Defaults only fill keys that are absent, so a key sent as null leaves its property null and
 * callers must still check for null.
 */
data class Detail(
    @SerializedName("created_at") val createdAt: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("language") val language: LanguageX? = LanguageX(),
    @SerializedName("language_id") val languageId: Int? = 0,
    @SerializedName("media_id") val mediaId: Int? = 0,
    @SerializedName("slug") val slug: String? = "",
    @SerializedName("summery") val summery: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("updated_at") val updatedAt: String? = ""
)

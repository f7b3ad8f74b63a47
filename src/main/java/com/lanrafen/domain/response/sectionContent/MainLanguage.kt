/*
 * Holds a media item's language entry as Gson parses it; every field is nullable, and isDefault
 * and rtl arrive as integers.
 */
package com.lanrafen.domain.response.sectionContent

import com.google.gson.annotations.SerializedName

data class MainLanguage(
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_default") val isDefault: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rtl") val rtl: Int? = null
)

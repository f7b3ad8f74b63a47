package com.lanrafen.domain.response.displayHTML

import com.google.gson.annotations.SerializedName

/**
 * text is HTML in the language named by languageFlag.
 */
data class HtmlObject(
    @SerializedName("language_flag") val languageFlag: String? = null,
    @SerializedName("text") val text: String? = null
)

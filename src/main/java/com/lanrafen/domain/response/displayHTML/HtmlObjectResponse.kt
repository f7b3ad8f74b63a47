package com.lanrafen.domain.response.displayHTML

import com.google.gson.annotations.SerializedName

/**
 * A site text (about, terms, privacy or contact) with one entry per language.
 */
data class HtmlObjectResponse(
    @SerializedName("data") val data: List<HtmlObject?>? = emptyList()
) {
    /**
     * The first entry whose languageFlag equals lang, or null.
     */
    fun getItemsByLang(lang: String): HtmlObject? = data?.find { it?.languageFlag == lang }
}

package com.lanrafen.domain.response.faq

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.slider.Detail

/**
 * One question: title holds the question and description the answer, once per language.
 */
data class DataX(
    @SerializedName("detail") val detail: List<Detail>? = emptyList(),
    @SerializedName("id") val id: Int? = null
) {
    /**
     * The first detail whose language flag equals lang, or null.
     */
    fun getFaqByLang(lang: String): Detail? = detail?.find { it.language?.flag == lang }
}

package com.lanrafen.domain.response.newSectionDetail

import com.google.gson.annotations.SerializedName

/**
 * Pages count from 1; totalPages is the last page.
 */
data class Pagination(
    @SerializedName("page") val currentPage: Int? = null,
    @SerializedName("last_page") val totalPages: Int? = null
)

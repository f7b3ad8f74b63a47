/*
 * Carries one page of search results together with the paging values that describe where this page
 * sits.
 */
package com.lanrafen.domain.response.search

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("data")
    val data: List<DataX> = listOf(),
    @SerializedName("last_page")
    val lastPage: Int = 0,
    @SerializedName("next_page")
    val nextPage: String = "",
    @SerializedName("offset")
    val offset: Int = 0,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("total")
    val total: Int = 0
)

package com.lanrafen.domain.response.search

import com.google.gson.annotations.SerializedName

/**
 * searchQuery is not sent by the server: the caller sets the text that produced this result, and
 * being a constructor var it survives copy().
 */
data class SearchResponse(
    @SerializedName("data")
    val data: Data = Data(),
    var searchQuery: String = ""
)

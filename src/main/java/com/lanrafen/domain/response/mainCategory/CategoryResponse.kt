/*
 * Gson model of a category list reply; absent fields default to an empty list, empty message and
 * false.
 */
package com.lanrafen.domain.response.mainCategory

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("data")
    val data: List<Data> = emptyList(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("success")
    val success: Boolean = false
)

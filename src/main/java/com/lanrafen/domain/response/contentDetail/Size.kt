/*
 * Holds one named size record decoded by Gson; its timestamps stay untyped Any, and missing keys
 * keep their defaults.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("created_at")
    val createdAt: Any = Any(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("updated_at")
    val updatedAt: Any = Any()
)

/*
 * Gson model of a named video type, shaped like Type but kept as its own class.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class VideoType(
    @SerializedName("created_at")
    val createdAt: Any = Any(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("updated_at")
    val updatedAt: Any = Any()
)

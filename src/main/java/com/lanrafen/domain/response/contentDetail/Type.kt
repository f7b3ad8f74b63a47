/*
 * Gson model of a named type record; the Any timestamps hold whatever JSON value Gson parses, such
 * as a string.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("created_at")
    val createdAt: Any = Any(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("updated_at")
    val updatedAt: Any = Any()
)

/*
 * Gson model of a slider type; every field is nullable and defaults to null, and both timestamps
 * stay untyped.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("created_at")
    val createdAt: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("updated_at")
    val updatedAt: Any? = null
)

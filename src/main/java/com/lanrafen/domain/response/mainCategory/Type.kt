/*
 * Gson model of a category's type; created_at and updated_at are typed Any?, so they accept any
 * JSON value.
 */
package com.lanrafen.domain.response.mainCategory

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("created_at")
    val createdAt: Any? = null,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("updated_at")
    val updatedAt: Any? = null
)

/*
 * Gson model grouping Statu entries under the status key, with is_default kept as a raw Int flag.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("created_at")
    val createdAt: Any = Any(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_default")
    val isDefault: Int = 0,
    @SerializedName("status")
    val status: List<Statu> = listOf(),
    @SerializedName("updated_at")
    val updatedAt: Any = Any()
)

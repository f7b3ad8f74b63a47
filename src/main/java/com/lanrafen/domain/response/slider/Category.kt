/*
 * Holds one category record decoded by Gson, with each property bound to its JSON key and with
 * nested ParentData, Pivot and Language data; it contains no logic.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.contentDetail.Language
import com.lanrafen.domain.response.contentDetail.Pivot

/**
 * Every parameter has a default, so keys missing from the JSON keep that default, but a key sent
 * as null still sets the property to null. The Any-typed fields accept any JSON value.
 */
data class Category(
    @SerializedName("created_at") val createdAt: Any? = Any(),
    @SerializedName("deleted_at") val deletedAt: Any? = Any(),
    @SerializedName("haveChildren") val haveChildren: Boolean? = false,
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("is_active") val isActive: Boolean? = false,
    @SerializedName("language") val language: List<Language>? = emptyList(),
    @SerializedName("parent") val parent: Int? = 0,
    @SerializedName("parentData") val parentData: ParentData? = ParentData(),
    @SerializedName("pivot") val pivot: Pivot? = Pivot(),
    @SerializedName("priority") val priority: Int? = 0,
    @SerializedName("slug") val slug: Any? = Any(),
    @SerializedName("type") val type: Int? = 0,
    @SerializedName("updated_at") val updatedAt: String? = ""
)

/*
 * Holds a parent record parsed by Gson from JSON, with its language list typed by the
 * contentDetail package's Language class rather than this package's language classes.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName
import com.lanrafen.domain.response.contentDetail.Language

/**
 * Properties default to non-null values, such as an empty list, zero, false, an empty string or a
 * bare Any, but an explicit JSON null still replaces them.
 */
data class ParentData(
    @SerializedName("attach")
    val attach: Any? = Any(),
    @SerializedName("created_at")
    val createdAt: Any? = Any(),
    @SerializedName("deleted_at")
    val deletedAt: Any? = Any(),
    @SerializedName("haveChildren")
    val haveChildren: Boolean? = false,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("is_active")
    val isActive: Boolean? = false,
    @SerializedName("language")
    val language: List<Language>? = listOf(),
    @SerializedName("parent")
    val parent: Any? = Any(),
    @SerializedName("parentData")
    val parentData: Any? = Any(),
    @SerializedName("priority")
    val priority: Int? = 0,
    @SerializedName("slug")
    val slug: Any? = Any(),
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("updated_at")
    val updatedAt: String? = ""
)

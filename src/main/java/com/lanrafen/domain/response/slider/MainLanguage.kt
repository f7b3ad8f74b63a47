/*
 * Maps the same JSON language keys as LanguageX onto a separate type with identical fields and
 * defaults.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName

/**
 * Only updated_at is read as a String; created_at and deleted_at accept whatever JSON value Gson
 * finds.
 */
data class MainLanguage(
    @SerializedName("created_at")
    val createdAt: Any? = null,
    @SerializedName("deleted_at")
    val deletedAt: Any? = null,
    @SerializedName("flag")
    val flag: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("is_default")
    val isDefault: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("rtl")
    val rtl: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)

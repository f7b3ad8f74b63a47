/*
 * Holds one language record that Gson fills from a JSON response, binding each property to its
 * snake_case key.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so absent keys stay null; created_at and deleted_at are typed
 * Any, and is_default and rtl arrive as Int, not Boolean.
 */
data class LanguageX(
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

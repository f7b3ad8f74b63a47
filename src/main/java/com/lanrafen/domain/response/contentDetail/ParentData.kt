/*
 * Holds one parent record that Gson decodes from JSON, with each property bound to its key by
 * @SerializedName, whether snake_case or camelCase. Every property has a default, so a missing key
 * leaves 0, false, an empty string or list, or a bare Any placeholder.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class ParentData(

    @SerializedName("attach")
    val attach: Any = Any(),

    @SerializedName("category_type_id")
    val categoryTypeId: Int = 0,

    @SerializedName("created_at")
    val createdAt: Any = Any(),

    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),

    @SerializedName("haveChildren")
    val haveChildren: Boolean = false,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("is_active")
    val isActive: Boolean = false,

    @SerializedName("language")
    val language: List<Language> = emptyList(),

    @SerializedName("parent")
    val parent: Any = Any(),

    @SerializedName("parentData")
    val parentData: Any = Any(),

    @SerializedName("priority")
    val priority: Int = 0,

    @SerializedName("slug")
    val slug: Any = Any(),

    @SerializedName("updated_at")
    val updatedAt: String = ""
)

/*
 * Gson model of one category entry, mapping JSON keys such as is_active onto Kotlin properties,
 * with an optional nested Type and defaults for absent fields.
 */
package com.lanrafen.domain.response.mainCategory

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("haveChildren")
    val haveChildren: Boolean = false,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("type")
    val type: Type? = null
)

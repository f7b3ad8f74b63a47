/*
 * Carries one age group of a search result, filled by Gson from the annotated JSON keys.
 */
package com.lanrafen.domain.response.search

import com.google.gson.annotations.SerializedName

data class AgeGroup(
    @SerializedName("have_parent_permission")
    val haveParentPermission: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = ""
)

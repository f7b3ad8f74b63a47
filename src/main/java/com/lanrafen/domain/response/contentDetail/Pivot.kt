/*
 * Links a category id to a media id; missing keys decode as 0.
 */
package com.lanrafen.domain.response.contentDetail

import com.google.gson.annotations.SerializedName

data class Pivot(
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("media_id")
    val mediaId: Int = 0
)

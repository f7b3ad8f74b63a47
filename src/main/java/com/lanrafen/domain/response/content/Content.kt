package com.lanrafen.domain.response.content

import com.google.gson.annotations.SerializedName

/**
 * One page of /api/media: the items are in data, an empty list when absent.
 */
data class Content(
    @SerializedName("data")
    val contentItem: List<@JvmSuppressWildcards ContentItem> = listOf()
)

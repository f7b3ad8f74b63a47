package com.lanrafen.domain.response.content

import com.google.gson.annotations.SerializedName

/**
 * The /api/media envelope: its data key holds one page of contents, never null.
 */
data class MainContentResponse(
    @SerializedName("data")
    val content: Content = Content()
)

/*
 * Bundles an optional detail response with an optional main content response, both defaulting to
 * null.
 */
package com.lanrafen.domain.response.contentDetail

import com.lanrafen.domain.response.content.MainContentResponse

data class ContentDetailUI(

    val content: ContentDetailResponse? = null,
    val relative: MainContentResponse? = null,
)

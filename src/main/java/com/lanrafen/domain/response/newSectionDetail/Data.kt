/*
 * Gson model for one page of episodes, pairing the episode list with its Pagination details.
 */
package com.lanrafen.domain.response.newSectionDetail

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("episodes") val episodes: List<Episode>? = emptyList(),
    @SerializedName("pagination") val pagination: Pagination? = Pagination()
)

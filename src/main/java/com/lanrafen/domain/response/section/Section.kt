package com.lanrafen.domain.response.section

import com.google.gson.annotations.SerializedName

/**
 * name asks for the section's content; titleFromSection is its title in the requested language.
 */
data class Section(
    @SerializedName("name") val name: String = "",
    @SerializedName("title") val titleFromSection: String = ""
)

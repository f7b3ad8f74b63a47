/*
 * Converts screen-level media data into the Room row, field for field and in the same order.
 */
package com.lanrafen.data.database

/**
 * What a screen hands over to be kept as a favourite; thumbnailUrl becomes the entity's image.
 */
data class MediaDto(
    val id: Int,
    val thumbnailUrl: String,
    val title: String,
    val description: String
) {
    fun toEntity(): MediaEntity = MediaEntity(id, thumbnailUrl, title, description)
}

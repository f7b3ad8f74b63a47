package com.lanrafen.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One favourite, keyed by the media id, so adding the same media again replaces its row.
 */
@Entity(tableName = "media")
data class MediaEntity(
    @PrimaryKey val id: Int,
    val image: String,
    val title: String,
    val description: String
)

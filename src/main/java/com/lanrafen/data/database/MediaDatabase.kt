/*
 * The Room database holds only the media table at schema version 1; mediaDao returns its generated
 * DAO.
 */
package com.lanrafen.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [MediaEntity::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao
}

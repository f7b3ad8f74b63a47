/*
 * Declares Room's queries on the media table. Room generates the implementation, and each call
 * runs synchronously on the calling thread.
 */
package com.lanrafen.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Blocking calls: FavoriteRepository runs them on Dispatchers.IO. (room-compiler 2.6.1 can't read
 * the Kotlin 2.2 metadata of Continuation, so the DAO has no suspend functions.)
 */
@Dao
interface MediaDao {
    /**
     * REPLACE makes inserting an id that already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: MediaEntity)

    @Delete
    fun delete(media: MediaEntity)

    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM media WHERE id = :id)")
    fun exists(id: Int): Boolean

    @Query("SELECT * FROM media")
    fun getAll(): List<MediaEntity>
}

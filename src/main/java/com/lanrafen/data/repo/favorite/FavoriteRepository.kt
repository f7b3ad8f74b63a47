/*
 * Wraps the blocking MediaDao in suspend functions. Each call runs exactly one DAO method and
 * hands its result back to the caller's coroutine.
 */
package com.lanrafen.data.repo.favorite

import com.lanrafen.data.database.MediaDao
import com.lanrafen.data.database.MediaEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Favourites kept in Room only; no endpoint is involved. Callers launch on Main, so every DAO call
 * is moved to Dispatchers.IO.
 */
class FavoriteRepository @Inject constructor(
    private val mediaDao: MediaDao
) {

    /**
     * Returns true when a row with that id exists, whatever its other fields hold.
     */
    suspend fun isFavorite(mediaId: Int): Boolean = withContext(Dispatchers.IO) { mediaDao.exists(mediaId) }

    /**
     * Adding an id that is already present overwrites its row, because of the DAO's REPLACE
     * conflict strategy.
     */
    suspend fun addToFavorites(media: MediaEntity) = withContext(Dispatchers.IO) { mediaDao.insert(media) }

    suspend fun removeFromFavorites(media: MediaEntity) = withContext(Dispatchers.IO) { mediaDao.delete(media) }

    suspend fun getAllFavorites(): List<MediaEntity> = withContext(Dispatchers.IO) { mediaDao.getAll() }
}

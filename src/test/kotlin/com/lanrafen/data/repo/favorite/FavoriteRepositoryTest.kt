/*
 * Checks FavoriteRepository over an in-memory Room database that lives only for this test.
 */
package com.lanrafen.data.repo.favorite

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.data.database.MediaDatabase
import com.lanrafen.data.database.MediaDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteRepositoryTest {

    @Test
    fun addReplacesByIdAndRemoveForgets() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), MediaDatabase::class.java
        ).build()
        val repository = FavoriteRepository(database.mediaDao())
        // toEntity turns the DTO into the stored row; its id 201 is what isFavorite looks up.
        val media = MediaDto(201, "http://localhost:8080/cover.png", "Home Town", "Two seasons").toEntity()

        assertFalse(repository.isFavorite(201))
        // Adding an entry with the same id but an old title, then the real one, must leave a
        // single row equal to the second, so a later add replaces the earlier one.
        repository.addToFavorites(media.copy(title = "old title"))
        repository.addToFavorites(media)
        assertTrue(repository.isFavorite(201))
        assertEquals(listOf(media), repository.getAllFavorites())

        repository.removeFromFavorites(media)
        assertFalse(repository.isFavorite(201))
        assertEquals(emptyList<Any>(), repository.getAllFavorites())
        // Closing releases the in-memory database, and its data is gone afterwards.
        database.close()
    }
}

/*
 * Hilt module that builds the Room database once for the application and gives consumers its
 * MediaDao.
 */
package com.lanrafen.di

import android.app.Application
import androidx.room.Room
import com.lanrafen.data.database.MediaDao
import com.lanrafen.data.database.MediaDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(app: Application): MediaDatabase {
        // "media_db" is the database file name, so renaming it makes Room open a different, empty
        // file.
        return Room.databaseBuilder(
            app,
            MediaDatabase::class.java,
            "media_db"
        ).build()
    }

    /**
     * This method is unscoped, so each injection calls mediaDao() again, but always on the single
     * database instance.
     */
    @Provides
    fun provideMediaDao(database: MediaDatabase): MediaDao = database.mediaDao()
}

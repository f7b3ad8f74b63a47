/*
 * Hilt module creating one shared HomeRepository from the injected RemoteServices. The graph must
 * be able to supply RemoteServices for this to compile.
 */
package com.lanrafen.di

import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.data.repo.home.HomeRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    @Singleton
    fun provideHomeRepository(
        apiService: RemoteServices
    ): HomeRepository = HomeRepository(apiService)
}

/*
 * Hilt module that binds a SharedPref and a NetworkMonitor in the singleton component. Each is
 * built from the application context rather than an activity context, so one instance can outlive
 * any screen.
 */
package com.lanrafen.di

import android.content.Context
import com.lanrafen.data.network.NetworkMonitor
import com.lanrafen.data.pref.SharedPref
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Shared Preference Helper and network monitor
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModules {
    @Singleton
    @Provides
    fun provideSharedPrefHelper(
        @ApplicationContext context: Context
    ): SharedPref = SharedPref(context)

    /**
     * Singleton scope means every class injected from this component receives the same
     * NetworkMonitor instance.
     */
    @Provides
    @Singleton
    fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor = NetworkMonitor(context)
}

/*
 * Hilt module that supplies one app-wide AccountManager wrapper, built from the application
 * context and the platform account manager for that context.
 */
package com.lanrafen.di

import android.content.Context
import com.lanrafen.data.accountManager.AccountManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AccountMangerModule {
    @Provides
    @Singleton
    fun provideAccountManager(
        @ApplicationContext context: Context
    ): AccountManager {
        // The fully qualified name is needed because the imported AccountManager type shadows the
        // platform class.
        val accountManager = android.accounts.AccountManager.get(context)
        return AccountManager(context, accountManager)
    }
}

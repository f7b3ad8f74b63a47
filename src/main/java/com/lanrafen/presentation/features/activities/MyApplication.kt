/*
 * Application class that starts Hilt dependency injection for the app.
 */
package com.lanrafen.presentation.features.activities

import android.app.Application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication()

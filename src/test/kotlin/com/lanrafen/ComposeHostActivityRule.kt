/*
 * Registers ComponentActivity with Robolectric's shadow package manager before each test, so
 * createComposeRule can start it; addActivityIfNotPresent leaves an existing entry alone, and
 * nothing is undone after the test.
 */
package com.lanrafen

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Declares createComposeRule's host activity, which no manifest of this build declares. Order it
 * before the compose rule (`@get:Rule(order = 0)`).
 */
class ComposeHostActivityRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}

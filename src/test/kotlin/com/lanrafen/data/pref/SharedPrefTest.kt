/*
 * Checks SharedPref's language and token reads on a Robolectric context.
 */
package com.lanrafen.data.pref

import androidx.test.core.app.ApplicationProvider
import com.lanrafen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedPrefTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun languageFallsBackToDefaultUntilSavedThenIsReadBack() {
        val pref = SharedPref(context)
        assertEquals(context.getString(R.string.default_lang), pref.getSavedLanguage())
        pref.saveSelectedLanguage("en")
        // A fresh SharedPref reads en back, so the value is stored in preferences rather than held
        // in the first object.
        assertEquals("en", SharedPref(context).getSavedLanguage())
        // With no token saved, getToken returns "N/a".
        assertEquals("N/a", pref.getToken())
    }
}

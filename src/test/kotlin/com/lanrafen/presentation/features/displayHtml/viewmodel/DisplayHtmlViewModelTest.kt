/*
 * Loads HTML pages through DisplayHtmlViewModel against the server of ApiServerRule, with a plain
 * Application in place of the app's own. The repository uses the app module's Retrofit service.
 * Each view model gets the language saved before it is built, and the test polls htmlObject with
 * short sleeps for up to five seconds.
 */
package com.lanrafen.presentation.features.displayHtml.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.displayHtml.DisplayHTMLRepository
import com.lanrafen.di.MyApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayHtmlViewModelTest {
    @get:Rule val api = ApiServerRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository =
        DisplayHTMLRepository(MyApplicationModule().run { provideRemoteServices(provideRetrofit(context)) })

    private fun viewModel(lang: String) =
        DisplayHtmlViewModel(repository, SharedPref(context).apply { saveSelectedLanguage(lang) })

    @Test
    fun thePolicyIsAskedByTheSavedLanguagesIdAndAnUnknownTypeIsAnError() {
        // en is language id 3 on the server; any code without its own id (fa here) asks for id 1.
        for ((lang, flag) in listOf("en" to "en", "fa" to "fa")) {
            val viewModel = viewModel(lang)
            viewModel.getHtmlToDisplay("PrivacyPolicies")
            val deadline = System.currentTimeMillis() + 5000
            while (viewModel.htmlObject.value.data.isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // Exactly one page comes back, carrying the flag of the saved language.
            assertEquals(listOf(flag), viewModel.htmlObject.value.data?.map { it?.languageFlag })
        }

        val viewModel = viewModel("en")
        viewModel.getHtmlToDisplay("Guide")
        // Checked with no wait, so an unknown type must set isError before getHtmlToDisplay
        // returns.
        assertTrue(viewModel.isError.value)
        assertTrue(viewModel.htmlObject.value.data.isNullOrEmpty())
    }
}

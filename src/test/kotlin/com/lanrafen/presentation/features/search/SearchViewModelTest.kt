/*
 * Tests SearchViewModel over a real Retrofit service built by calling MyApplicationModule's
 * providers by hand, talking to the API server on port 8080. The plain Application in @Config
 * keeps the manifest's application class from being created.
 */
package com.lanrafen.presentation.features.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.search.SearchRepository
import com.lanrafen.di.MyApplicationModule
import com.lanrafen.presentation.features.search.viewmodel.SearchViewModel
import com.lanrafen.stubs.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The search view model against the API replacement: a failed search keeps the result shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    @get:Rule val apiServer = ApiServerRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val api = MyApplicationModule().run { provideRemoteServices(provideRetrofit(context)) }

    @Test
    fun aFailedSearchKeepsThePreviousResult() = runBlocking {
        val viewModel = SearchViewModel(SearchRepository(api), SharedPref(context))
        viewModel.searchMedia("night")
        // Waits for the search coroutine; a null job means nothing to wait for.
        viewModel.searchJob?.join()
        assertEquals(listOf(102), viewModel.searchResult.value.data.data.map { it.id })

        // With the server stopped, the next search fails at the connection.
        apiServer.server.stop()
        viewModel.searchMedia("road")
        viewModel.searchJob?.join()
        assertEquals("night", viewModel.searchResult.value.searchQuery)
        // The failed search left both the query and the results of the last successful one.
        assertEquals(listOf(102), viewModel.searchResult.value.data.data.map { it.id })
        // Starts a new server on 8080 and stores it in the rule in place of the stopped one.
        apiServer.server = ApiServer().start(8080)
    }
}

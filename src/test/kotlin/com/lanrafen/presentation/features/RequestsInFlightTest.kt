/*
 * Drives four view models against the server of ApiServerRule while one request of each is held
 * open, and checks that a second action taken meanwhile still has its effect. Each test builds a
 * HeldApi for one service method and starts the call. It waits on the HeldApi's arrived signal,
 * acts again, then calls release. Finally it spins the main looper through waitUntil until the
 * view model's state settles. Every HeldApi wraps the service built by the app module's own
 * Retrofit setup, and all the view models share one SharedPref on the test application.
 */
package com.lanrafen.presentation.features

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.HeldApi
import com.lanrafen.answering
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.database.MediaDao
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.category.CategoryRepository
import com.lanrafen.data.repo.detail.ContentDetailRepository
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.data.repo.login.LoginRepository
import com.lanrafen.data.repo.search.SearchRepository
import com.lanrafen.data.repo.subscription.SubscriptionRepository
import com.lanrafen.di.MyApplicationModule
import com.lanrafen.presentation.features.activities.MyApplication
import com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import com.lanrafen.presentation.features.search.viewmodel.SearchViewModel
import com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The view models on the API replacement, acting while one request is still running: a refresh or
 * a newer call is not lost to the request that runs.
 */
@RunWith(RobolectricTestRunner::class)
class RequestsInFlightTest {
    @get:Rule val apiServer = ApiServerRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val prefs = SharedPref(app)

    /**
     * Each test gets a fresh service from the module's providers, wrapped in a HeldApi keyed by
     * one service method name.
     */
    private fun held(name: String) =
        HeldApi(MyApplicationModule().run { provideRemoteServices(provideRetrofit(app)) }, name)

    /** Runs the main looper, where the view models' coroutines resume, until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // The ten-second cap makes a condition that never holds fail with "timed out" instead of
        // hanging the run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Idling the main looper runs the queued coroutine resumptions, and the short sleep
            // gives background threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCategoryRefreshWhileItsContentLoadsReloadsTheSections() {
        val api = held("getSectionContent")
        val category = CategoryViewModel(CategoryRepository(api.service), prefs)
        // Nothing is called on the view model before this wait, so constructing it alone starts
        // the content request that is now pending.
        api.arrived.await()
        category.refresh()
        api.release()
        // All three must hold: the refresh has finished, the categories are back and the section
        // content is back, so a refresh swallowed by the held request would time out here.
        waitUntil {
            !category.isRefreshing.value && category.mainCategory.value.data?.sectionData?.isNotEmpty() == true &&
                category.sectionContent.value.data?.data?.isNotEmpty() == true
        }
    }

    @Test
    fun aDetailRefreshWhileAnEpisodePageLoadsReloadsTheDetail() {
        val api = held("getEpisodeDetailV2")
        val detail = DetailViewModel(
            ContentDetailRepository(api.service), FavoriteRepository(answering<MediaDao> { false }), prefs, app
        )
        // The request for page 2 of season 2001 is the one held, and detail 101 is asked for while
        // it is open.
        detail.getEpisodesAt("2001", 2)
        api.arrived.await()
        detail.refreshMedia("101")
        api.release()
        waitUntil { detail.combinedDetail.value?.content?.data?.id == 101 }
    }

    @Test
    fun aNewerSearchReplacesTheOneRunning() {
        val api = held("searchMedia")
        val search = SearchViewModel(SearchRepository(api.service), prefs)
        search.searchMedia("night")
        api.arrived.await()
        // The second query comes while the first is still held.
        search.searchMedia("road")
        api.release()
        waitUntil { search.searchResult.value.searchQuery == "road" }
        // Only the result for "road", [101], may remain, so a late answer to "night" must not
        // overwrite it.
        assertEquals(listOf(101), search.searchResult.value.data.data.map { it.id })
    }

    @Test
    fun payingTwiceQuicklyOrdersOnceAndARefreshMeanwhileReloadsThePlans() {
        val api = held("submitOrder")
        val accounts = AccountManager(app, android.accounts.AccountManager.get(app))
        val subscription = SubscriptionViewModel(
            SubscriptionRepository(api.service), LoginRepository(api.service), prefs, accounts
        )
        // Two taps in a row: with one submitOrder counted at the end, the second tap must be
        // absorbed while the first is pending.
        subscription.submitAndPay("1")
        subscription.submitAndPay("1")
        api.arrived.await()
        subscription.refresh()
        // Gives the refresh time to start before the order is released, so the two overlap.
        Thread.sleep(300)
        api.release()
        waitUntil { !subscription.isRefreshing.value && subscription.plans.value.data?.isNotEmpty() == true }
        assertEquals(1, api.calls.count { it == "submitOrder" })
    }
}

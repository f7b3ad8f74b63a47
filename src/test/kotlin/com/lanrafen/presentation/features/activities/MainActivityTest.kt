/*
 * Launches the whole MainActivity under Robolectric against the server of ApiServerRule. It checks
 * the five bottom tabs and the home content, the offline overlay driven by connectivity callbacks,
 * and that a language saved in preferences sets the activity's locale and layout direction.
 */
package com.lanrafen.presentation.features.activities

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Order 0 makes the server rule wrap the compose rule, so the server is up before the activity
     * launches and stays up until it closes.
     */
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeFilledFromTheApiWithTheFiveTabs() {
        listOf(R.string.bottom_nav_home, R.string.bottom_nav_search, R.string.bottom_nav_category,
            R.string.bottom_nav_tv, R.string.bottom_nav_profile).forEach {
            compose.onNodeWithText(compose.activity.getString(it)).assertExists()
        }
        // A section title of the API replacement's home page, in the default language (fa).
        compose.waitUntil(10_000) { compose.onAllNodesWithText("تازه‌ها", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun losingTheLastNetworkShowsTheOfflineOverlay() {
        val noInternet = compose.activity.getString(R.string.no_internet)
        compose.onNodeWithText(noInternet).assertDoesNotExist()
        val connectivity = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        // Wi-Fi lost while the active network (mobile data, say) stays: still online.
        compose.runOnUiThread { shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(99)) } }
        compose.onNodeWithText(noInternet).assertDoesNotExist()
        // Losing the active network itself is what must bring up the overlay, and every registered
        // callback is told.
        compose.runOnUiThread {
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        }
        compose.onNodeWithText(noInternet).assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class SavedLanguageTest {
    /**
     * An empty compose rule launches no activity, so the preference can be written before
     * ActivityScenario starts MainActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSavedLanguageReachesTheActivityConfiguration() {
        // commit writes synchronously, so the value is stored before the launch reads it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("lang", "en").commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                assertEquals("en", it.resources.configuration.locales[0].language)
                // English runs left to right, so the direction follows the saved language and not
                // the fa default.
                assertEquals(View.LAYOUT_DIRECTION_LTR, it.resources.configuration.layoutDirection)
            }
        }
    }
}

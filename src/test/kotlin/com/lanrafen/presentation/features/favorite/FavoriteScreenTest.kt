/*
 * Marks a film as a favourite from its detail in the full app and checks that it appears under My
 * List on Profile. A second FavoriteRepository, opened on the same named Room database, tells the
 * test when the write has landed, and only then does it navigate.
 */
package com.lanrafen.presentation.features.favorite

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import com.lanrafen.data.database.MediaDatabase
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.presentation.features.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteScreenTest {
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waits up to ten seconds for any node with exactly this text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aFavouriteAddedInDetailAppearsInMyList() {
        // The film "Night Train" (102) of the API replacement's home page, in fa.
        waitForText("قطار شب")
        compose.onAllNodesWithText("قطار شب").onFirst().performClick()
        // Its summary shows once the detail has loaded.
        waitForText("یک شب، یک قطار، یک راز.")
        compose.waitForIdle()
        // The favourite button is the first button of the detail without a label.
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).onFirst().performClick()
        // Opening the database by the name "media_db" lets it read the rows that the app's own DAO
        // writes.
        val favorites = FavoriteRepository(
            Room.databaseBuilder(compose.activity, MediaDatabase::class.java, "media_db").build().mediaDao()
        )
        // The view model reads the stored state before it writes, on the main looper, idled here.
        compose.waitUntil(10_000) {
            // Idling inside the condition lets the view model's main-looper steps run between
            // database reads.
            compose.waitForIdle()
            runBlocking { favorites.isFavorite(102) }
        }

        compose.onNodeWithText(compose.activity.getString(R.string.bottom_nav_profile)).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.my_list)).performClick()
        waitForText("قطار شب")
    }
}

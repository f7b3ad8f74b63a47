/*
 * Drives MainActivity under Robolectric against ApiServer, which its rule starts first. Small
 * helpers count semantics nodes by substring text and poll up to ten seconds for them. Each test
 * therefore clicks a tab or link and then waits for the server's titles instead of sleeping. Texts
 * are read through string resources so they match the default language.
 */
package com.lanrafen.presentation.features

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import com.lanrafen.data.database.MediaDatabase
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.presentation.features.activities.MainActivity
import com.lanrafen.presentation.features.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home, Search, Category, Live TV and Coming soon from MainActivity through the bottom bar, on the
 * API replacement's data in the default language (fa).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * Order 0 runs before the compose rule, so the server listens before the activity's first
     * request.
     */
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun string(id: Int) = compose.activity.getString(id)

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches, so count can be zero without
     * failing the test.
     */
    private fun count(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().size

    /**
     * waitUntil throws on timeout, which fails the test if the node never appears.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { count(matcher) > 0 }

    private fun text(text: String) = hasText(text, substring = true)

    /**
     * onNodeWithText needs exactly one match, so each tab label must appear once on screen.
     */
    private fun tab(id: Int) = compose.onNodeWithText(string(id)).performClick()

    @Test
    fun homeShowsSlidesAndSectionsAndMyListTogglesTheSlideAsFavourite() {
        // With the clock held and moved a frame at a time, the slider stays on its first slide
        // (media 201): it moves on only after ten seconds.
        compose.mainClock.autoAdvance = false
        // With autoAdvance off, the clock moves only here, one frame per poll, followed by an idle
        // wait so that frame's work completes.
        fun waitFramesFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            condition()
        }
        waitFramesFor { count(text("تازه‌ها")) > 0 && count(text(string(R.string.my_list))) > 0 }
        // A database opened by the name media_db from the test lets it read the favourites written
        // through the UI.
        val favorites = FavoriteRepository(
            Room.databaseBuilder(compose.activity, MediaDatabase::class.java, "media_db").build().mediaDao()
        )
        compose.onNodeWithText(string(R.string.my_list)).performClick()
        // runBlocking lets the suspend queries run inside the polling condition.
        waitFramesFor { runBlocking { favorites.getAllFavorites().isNotEmpty() } }
        assertEquals(201, runBlocking { favorites.getAllFavorites() }.single().id)
        // The view model marks the slide as favourite on the main thread once the write returns.
        Thread.sleep(200)
        compose.waitForIdle()
        // Pressing My list again removes the slide, which the next wait checks.
        compose.onNodeWithText(string(R.string.my_list)).performClick()
        waitFramesFor { runBlocking { !favorites.isFavorite(201) } }
    }

    @Test
    fun searchFromThreeLettersShowsOnlyMatchesAndNoMatchSuggestsTheMostSearched() {
        tab(R.string.bottom_nav_search)
        waitFor(text("جاده طولانی"))
        val field = compose.onNode(hasSetTextAction())

        // Two letters send no search (else "zz" would show nothing found) and keep most searched.
        field.performTextReplacement("zz")
        // Half a second of real time lets any search request sent for the two letters come back
        // before the counts are taken.
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(0, count(text(string(R.string.nothing_found))))
        assertEquals(1, count(text(string(R.string.most_searched))))

        field.performTextReplacement("قطار")
        waitFor(text(string(R.string.search_result)))
        assertEquals(0, count(text("جاده طولانی")))
        // The three-letter query now shows its matching title and hides the most-searched entry.
        assertEquals(true, count(text("قطار شب")) > 0)

        field.performTextReplacement("zzz")
        // A query with no match shows nothing found and then the suggestions, which include the
        // most-searched title again.
        waitFor(text(string(R.string.nothing_found)))
        waitFor(text(string(R.string.suggested_movies)))
        waitFor(text("جاده طولانی"))
    }

    @Test
    fun categoryChipsLoadTheirRows() {
        tab(R.string.bottom_nav_category)
        // The last section (kids) loads first.
        waitFor(text("برای بچه‌ها"))
        // Choosing the film chip replaces the rows, so the kids row must disappear.
        compose.onNodeWithText("فیلم").performClick()
        waitFor(text("همه فیلم‌ها"))
        waitFor(text("برترین‌ها"))
        assertEquals(0, count(text("برای بچه‌ها")))
    }

    @Test
    fun liveTvCountsTheChannelsAndAChannelOpensThePlayerWithItsLiveUrl() {
        tab(R.string.bottom_nav_tv)
        // The channel count is formatted in the default language, so three shows as the Persian
        // digit.
        waitFor(text(compose.activity.getString(R.string.numberOfLiveChannels, "۳")))
        // Channel tiles are the nodes with an empty content description inside a list that can
        // scroll to an index.
        val channel = hasContentDescription("") and hasAnyAncestor(hasScrollToIndexAction())
        compose.waitUntil(10_000) { count(channel) == 3 }
        compose.onAllNodes(channel)[0].performClick()

        // Robolectric records the started intent instead of launching the player, so the test
        // reads its class and extras.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("http://localhost:8080/api/media/gallery/play/live/501/index.m3u8", started.getStringExtra("VideoLink"))
    }

    @Test
    fun homeAndLiveTvLinkToComingSoonWhoseButtonGoesBack() {
        waitFor(text("تازه‌ها"))
        // The first watch-all link leads to the coming-soon screen.
        compose.onAllNodes(text(string(R.string.watch_all)))[0].performClick()
        waitFor(text(string(R.string.title_coming_soon_txt)))
        compose.onNodeWithText(string(R.string.home_page)).performClick()
        waitFor(text("تازه‌ها"))
        assertEquals(0, count(text(string(R.string.title_coming_soon_txt))))

        tab(R.string.bottom_nav_tv)
        waitFor(text(string(R.string.country_iraq)))
        compose.onNodeWithText(string(R.string.country_iraq)).performClick()
        waitFor(text(string(R.string.title_coming_soon_txt)))
        compose.onNodeWithText(string(R.string.home_page)).performClick()
        waitFor(text(string(R.string.country_iraq)))
    }
}

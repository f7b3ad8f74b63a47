/*
 * Walks the detail screen of a series opened from Home in a full MainActivity: seasons, episode
 * pages, playing an episode and the trailer, and the similar-titles tab. openHomeTown taps the
 * title on Home and fetches the activity-scoped DetailViewModel. The tests poll that view model to
 * know when loads are done before asserting on the UI. Started activities and their ACTIVITY_EXTRA
 * are read from Robolectric's shadow of the activity.
 */
package com.lanrafen.presentation.features.contentDetail

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import com.lanrafen.core.common.ACTIVITY_EXTRA
import com.lanrafen.presentation.features.activities.MainActivity
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import com.lanrafen.presentation.features.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** Opens the series "Home Town" (201) from Home; its detail's view model. */
    private fun openHomeTown(): DetailViewModel {
        // The title appears only once Home's data has arrived, and several rows may show it, so
        // the first match is tapped.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("شهر ما").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("شهر ما").onFirst().performClick()
        // ViewModelProvider on the activity gives the activity-scoped instance, which must be the
        // one the screen uses for the polls below to see its loads.
        return ViewModelProvider(compose.activity)[DetailViewModel::class.java]
    }

    @Test
    fun aSeriesShowsItsSeasonsAndASeasonListsItsEpisodes() {
        // The API replacement's series "Home Town" (201): season 2001 of 60 episodes, 2002 of 56.
        val detail = openHomeTown()
        compose.waitUntil(10_000) {
            // 52 is the first page of season 2001's 60 episodes, so the remaining 8 need another
            // page.
            detail.combinedDetail.value != null && detail.episodesItems.value?.data?.episodes?.size == 52
        }

        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("فصل ۱ : قسمت 52", substring = true))
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("فصل ۱"))
        // Tapping the season label opens the season choice, and picking the other season reloads
        // the episode list.
        compose.onNodeWithText("فصل ۱").performClick()
        compose.onNodeWithText("فصل اول").assertExists()
        compose.onNodeWithText("فصل دوم").performClick()
        compose.waitUntil(10_000) { detail.episodesItems.value?.data?.episodes?.size == 52 }
        // Every loaded episode belongs to season 2002, so the first season's list was replaced
        // rather than added to.
        assertEquals(setOf(2002), detail.episodesItems.value!!.data!!.episodes!!.map { it.mediaSeasonsId }.toSet())

        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("فصل دوم : قسمت 24", substring = true))
        compose.onNodeWithText("فصل دوم : قسمت 24", substring = true).performClick()
        // The started activity must be PlayerActivity, and its extra carries the address of
        // episode 24 of season 2002 at quality 480.
        val player = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("http://localhost:8080/api/media/gallery/play/episode/20020241/e24-480.mp4", player.getStringExtra(ACTIVITY_EXTRA))

        // The trailer: the series' 480 gallery video of type 3 (gallery id 2014).
        val trailer = compose.activity.getString(R.string.watch_trailer)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(trailer))
        compose.onNodeWithText(trailer).performClick()
        assertEquals("http://localhost:8080/api/media/gallery/play/episode/2014/201-trailer-480.mp4",
            shadowOf(compose.activity).nextStartedActivity.getStringExtra(ACTIVITY_EXTRA))

        // All episodes: the next page is season two's too.
        compose.onNodeWithText(compose.activity.getString(R.string.all_episodes)).performClick()
        // As in DetailRulesTest, scrolling to index 19 of a 52-episode list asks for the next
        // page; the last scrollable list is the all-episodes one.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(19)
        compose.waitUntil(10_000) { detail.episodesItems.value?.data?.episodes?.size == 56 }
        // 56 episodes, all with season id 2002: the second page continued the same season instead
        // of falling back to the first.
        assertEquals(setOf(2002), detail.episodesItems.value!!.data!!.episodes!!.map { it.mediaSeasonsId }.toSet())
    }

    @Test
    fun theSimilarTabStaysChosenAndListsTheCategorysTitles() {
        val detail = openHomeTown()
        compose.waitUntil(10_000) { detail.combinedDetail.value != null }
        // No similar title is shown before its tab is chosen.
        compose.onAllNodesWithText("ستاره‌های کوچک").assertCountEquals(0)
        compose.onNodeWithText(compose.activity.getString(R.string.relative_series)).performClick()
        // "Little Stars" (202) shares category 3 with Home Town.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ستاره‌های کوچک").fetchSemanticsNodes().isNotEmpty() }
        // The screen recomposes while a next episode page loads; the chosen tab stays.
        compose.runOnUiThread { detail.getEpisodesAt("2001", 2) }
        // 60 means season 2001 is complete, 52 from page one plus 8 from page two. Waiting for
        // isLoading to turn false makes sure the recomposition after loading has run.
        compose.waitUntil(10_000) { detail.episodesItems.value?.data?.episodes?.size == 60 && !detail.isLoading.value }
        compose.onAllNodesWithText("ستاره‌های کوچک").onFirst().assertExists()
    }
}

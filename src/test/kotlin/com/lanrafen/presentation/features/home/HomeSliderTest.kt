/*
 * Checks that HomeSlider, given an empty slide list at first, survives its auto-scroll ticks and
 * then shows slides once the list arrives, with and without details. The HomeViewModel behind it
 * is built on services answering null or false, so only the slider's own timing is exercised.
 */
package com.lanrafen.presentation.features.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ComposeHostActivityRule
import com.lanrafen.answering
import com.lanrafen.data.database.MediaDao
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.data.repo.home.HomeRepository
import com.lanrafen.domain.response.slider.Detail
import com.lanrafen.domain.response.slider.LanguageX
import com.lanrafen.domain.response.slider.SliderItems
import com.lanrafen.presentation.features.activities.MyApplication
import com.lanrafen.presentation.features.home.components.HomeSlider
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeSliderTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivityRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theSliderWaitsOutAnEmptyListThenScrollsSlidesWithAndWithoutDetails() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val home = HomeViewModel(HomeRepository(answering { null }), SharedPref(app), FavoriteRepository(answering<MediaDao> { false }), app)
        val sliders = mutableStateOf(emptyList<SliderItems>())
        // With autoAdvance off, only advanceTimeBy moves the clock, so 500 ms is five 100 ms
        // auto-scroll periods passing over an empty list.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            HomeSlider(sliders.value, autoScrollDuration = 100, lang = "fa", onItemClicked = {}, onListClicked = {}, viewModel = home)
        }
        compose.mainClock.advanceTimeBy(500)

        // The first slide has no details; the second moves in once the list has come.
        compose.mainClock.autoAdvance = true
        // The list is swapped once the UI is idle, so the change lands between frames with the
        // clock running again.
        compose.runOnIdle {
            sliders.value = listOf(
                SliderItems(id = 1, detail = emptyList()),
                SliderItems(id = 2, detail = listOf(Detail(title = "دوم", language = LanguageX(flag = "fa"))))
            )
        }
        // Up to ten seconds of running clock gives the 100 ms timer many chances to move past
        // slide 1.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("دوم").fetchSemanticsNodes().isNotEmpty() }
    }
}

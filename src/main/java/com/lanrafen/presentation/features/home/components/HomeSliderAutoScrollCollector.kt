package com.lanrafen.presentation.features.home.components

import androidx.compose.foundation.pager.PagerState

import com.lanrafen.domain.response.slider.SliderItems

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] used within [HomeSlider]: after [autoScrollDuration] it scrolls the pager
 * to the page following the emitted one, wrapping around to the first page.
 */
internal class HomeSliderAutoScrollCollector(
    private val autoScrollDuration: Long,
    private val sliders: List<SliderItems>,
    private val pagerState: PagerState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        delay(autoScrollDuration)
        var nextPage = value + 1
        // With 3 sliders, emitted page 2 gives 3 % 3 = 0, wrapping to the first page. sliders must
        // be non-empty, since the modulo divides by its size.
        nextPage %= sliders.size
        pagerState.animateScrollToPage(nextPage)
    }
}

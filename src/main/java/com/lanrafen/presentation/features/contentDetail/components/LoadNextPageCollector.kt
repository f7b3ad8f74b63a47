package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import kotlinx.coroutines.flow.FlowCollector

class LoadNextPageCollector(
    private val episodesItems: State<SectionDetailV2?>,
    private val pageState: MutableState<Int>
) : FlowCollector<Pair<Int, Int>> {
    /**
     * Example: 20 items, last visible 18, page 1 of 2, so the page becomes 2. Null data has no
     * last page, so the page never advances.
     */
    override suspend fun emit(pair: Pair<Int, Int>) {
        val (lastVisibleItem, totalItems) = pair
        // Advance the page once the list is scrolled to within two items of its end
        if (lastVisibleItem >= totalItems - 2 && pageState.value < (episodesItems.value?.data?.pagination?.totalPages
                ?: 0)
        ) {
            pageState.value += 1
        }
    }
}

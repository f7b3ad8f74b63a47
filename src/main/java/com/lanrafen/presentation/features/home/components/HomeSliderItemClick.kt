package com.lanrafen.presentation.features.home.components

import com.lanrafen.domain.response.slider.SliderItems

/**
 * Lambda class wrapping a slider item click action for [HomeSliderPage].
 * Passes the item's id, or 1 when it has none.
 */
internal class HomeSliderItemClick(
    private val onItemClicked: (Int) -> Unit,
    private val item: SliderItems,
) : () -> Unit {
    override fun invoke() {
        // A missing id falls back to 1, so the callback always receives an Int.
        onItemClicked(item.id ?: 1)
    }
}

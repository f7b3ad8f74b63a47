package com.lanrafen.presentation.features.home.components

import com.lanrafen.domain.response.slider.SliderItems

/**
 * Lambda class wrapping a click action for a slider list item.
 */
internal class HomeSliderListItemClick(
    private val onListClicked: (SliderItems) -> Unit,
    private val currentItem: SliderItems,
) : () -> Unit {
    override fun invoke() {
        // Passes the whole item rather than its id, unlike the id-based click wrappers.
        onListClicked(currentItem)
    }
}

package com.lanrafen.presentation.features.home.components

import com.lanrafen.domain.response.slider.SliderItems

/**
 * Lambda class firing [onItemClicked] with the current item's id, or 1 when it has none.
 */
internal class HomeSliderCurrentItemClick(
    private val onItemClicked: (Int) -> Unit,
    private val currentItem: SliderItems,
) : () -> Unit {
    override fun invoke() {
        // Same fallback as HomeSliderItemClick: a null id is reported as 1.
        onItemClicked(currentItem.id ?: 1)
    }
}

package com.lanrafen.presentation.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement step that hands the already measured placeables to measurer for positioning.
 */
class HomeSliderMeasure(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        scope: Placeable.PlacementScope,
    ) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}

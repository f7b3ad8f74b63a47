package com.lanrafen.presentation.features.home.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints anchoring the slider to the parent's top, start and end at 90% of its height.
 */
internal object HomeSliderTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The percent is of the parent's height, so the slider leaves the bottom 10% uncovered.
        scope.height = Dimension.percent(0.9f)
    }
}

package com.lanrafen.presentation.features.home.components

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints anchoring an element to the parent's bottom in [HomeSlider].
 */
internal object HomeSliderBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the bottom edge is linked. No horizontal anchors are set here.
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

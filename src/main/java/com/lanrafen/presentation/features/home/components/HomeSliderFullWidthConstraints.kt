package com.lanrafen.presentation.features.home.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints anchoring an element to the parent's bottom and filling its constrained width in [HomeSlider].
 */
internal object HomeSliderFullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        // Width spans whatever horizontal links exist. This object adds none itself.
        scope.width = Dimension.fillToConstraints
    }
}

package com.lanrafen.presentation.features.home.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing an element directly above [detail], anchored to the parent's start and end.
 */
internal class HomeSliderDetailConstraints(
    private val detail: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking bottom to detail's top stacks this element above it. The start and end links
        // center it horizontally.
        scope.bottom.linkTo(detail.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}

/*
 * Exposes a PagerState's settled page as a zero-argument Int function, read fresh on each call.
 */
package com.lanrafen.presentation.features.home.components

import androidx.compose.foundation.pager.PagerState

internal class HomeSliderSettledPage(
    private val pagerState: PagerState,
) : Function0<Int> {
    override fun invoke(): Int {
        return pagerState.settledPage
    }
}

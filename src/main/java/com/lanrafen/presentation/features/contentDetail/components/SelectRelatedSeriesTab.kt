/*
 * A click handler that stores DetailRelative in selectedTab, which RelatedSeriesTabLabel compares
 * to pick its colour.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.runtime.MutableIntState
import com.lanrafen.core.common.DetailRelative

class SelectRelatedSeriesTab(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = DetailRelative
    }
}

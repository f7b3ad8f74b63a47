/*
 * A click handler that stores DetailEpisodes in selectedTab, which EpisodesTabLabel compares to
 * pick its colour.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.runtime.MutableIntState
import com.lanrafen.core.common.DetailEpisodes

class SelectEpisodesTab(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = DetailEpisodes
    }
}

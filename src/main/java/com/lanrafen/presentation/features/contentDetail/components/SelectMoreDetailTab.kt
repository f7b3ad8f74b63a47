/*
 * A click handler that stores DetailDescription in selectedTab, which MoreDetailTabLabel compares
 * to pick its colour.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.runtime.MutableIntState
import com.lanrafen.core.common.DetailDescription

class SelectMoreDetailTab(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = DetailDescription
    }
}

/*
 * Reads the last visible item's index and the total item count from listState. When nothing is
 * visible, the last index is reported as 0.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.foundation.lazy.LazyListState

class VisibleItemPosition(private val listState: LazyListState) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        val totalItems = listState.layoutInfo.totalItemsCount
        return Pair(lastVisibleItem, totalItems)
    }
}

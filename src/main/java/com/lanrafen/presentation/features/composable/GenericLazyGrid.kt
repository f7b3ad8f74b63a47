/*
 * Wraps LazyVerticalGrid for any item type, with a fixed column count and fixed spacing. Optional
 * key and span lambdas receive the index and the item. The typed lambdas are handed to helpers
 * that work on Any?, so the casts are unchecked, and key and span must be written for the same T
 * as items.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A vertical grid of items in column fixed columns; key and span, when given, get each item with
 * its index.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> GenericLazyGrid(
    modifier: Modifier = Modifier,
    items: List<T>,
    column: Int = 3,
    horizontalSpace: Dp = 8.dp,
    verticalSpace: Dp = 8.dp,
    userScrollEnabled: Boolean = true,
    key: ((Int, T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(Int, T) -> GridItemSpan)? = null,
    itemContent: @Composable (T) -> Unit
) {
    // GridCells.Fixed requires column to be greater than zero.
    LazyVerticalGrid(
        columns = GridCells.Fixed(column),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpace),
        userScrollEnabled = userScrollEnabled
    ) {
        // A composable lambda is no plain Function3 at run time, so the item is cast, not the lambda.
        val content = GenericLazyGridItemContent(items) { itemContent(it as T) }
        // Items are addressed by index over items.size. Any keys produced must be unique within
        // the grid, and on Android they must be storable in a Bundle.
        items(
            count = items.size,
            key = key?.let { GenericLazyGridItemKey(it as (Int, Any?) -> Any?, items) as (Int) -> Any },
            span = span?.let { GenericLazyGridItemSpan(it as (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan, items) },
            contentType = GenericLazyGridContentType(items),
            itemContent = { content(this, it) }
        )
    }
}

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
 * Vertical grid of items in a fixed number of columns. key and span, when given, receive each
 * item with its index; without them items have no key and take one cell each.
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
    val content = GenericLazyGridItemContent(items) { itemContent(it as T) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(column),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpace),
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
        userScrollEnabled = userScrollEnabled
    ) {
        items(
            count = items.size,
            key = key?.let { GenericLazyGridItemKey(it as (Int, Any?) -> Any?, items) as (Int) -> Any },
            span = span?.let { GenericLazyGridItemSpan(it as (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan, items) },
            contentType = GenericLazyGridContentType(items)
        ) { index -> content(this, index) }
    }
}

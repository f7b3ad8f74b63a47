/*
 * Renders the list item at a given index through a caller-supplied composable lambda.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class GenericLazyGridItemContent(
    private val items: List<Any?>,
    private val itemContent: @Composable (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The scope argument is not used here.
        itemContent(items[index])
    }
}

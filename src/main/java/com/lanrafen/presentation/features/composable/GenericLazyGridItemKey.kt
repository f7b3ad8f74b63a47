/*
 * Adapts an index-and-item key lambda into an index-only lookup over the list.
 */
package com.lanrafen.presentation.features.composable

class GenericLazyGridItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}

/*
 * Turns a key function that takes an index and an item into one that needs only the index.
 */
package com.lanrafen.presentation.features.home.components

internal class HomeMainListKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(index, items[index])
}

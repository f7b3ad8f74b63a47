/*
 * Turns a list index into a key by applying key to the item at that index.
 */
package com.lanrafen.presentation.features.contentDetail.components

internal class SeasonItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}

/*
 * Builds each row's list key by passing its index and item to key.
 */
package com.lanrafen.presentation.features.player.components

class QualityItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}

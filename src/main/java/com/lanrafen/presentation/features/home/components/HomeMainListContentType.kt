package com.lanrafen.presentation.features.home.components

internal class HomeMainListContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type is used; the item is only read at the index.
    override operator fun invoke(index: Int): Any? {
        // Still throws when index is outside items.
        items[index]
        return null
    }
}

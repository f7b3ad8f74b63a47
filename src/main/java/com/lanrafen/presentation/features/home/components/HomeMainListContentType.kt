package com.lanrafen.presentation.features.home.components

internal class HomeMainListContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type is used; the item is only read at the index.
    override operator fun invoke(p1: Int): Any? {
        // Still throws when p1 is outside items.
        items[p1]
        return null
    }
}

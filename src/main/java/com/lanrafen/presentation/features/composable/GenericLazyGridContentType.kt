package com.lanrafen.presentation.features.composable

// Every item has the same (null) content type; the lookup still checks the index.
class GenericLazyGridContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * let always yields null, whether the item is null or not.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}

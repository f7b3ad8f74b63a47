package com.lanrafen.presentation.features.player.components

/**
 * Quality rows use no distinct content type.
 */
class QualityItemContentType(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index before returning null.
        items[index]
        return null
    }
}

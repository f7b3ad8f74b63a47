/*
 * Lets a lookup by index reuse a content-type function for each item; an index outside items
 * throws.
 */
package com.lanrafen.presentation.features.home.components

import com.lanrafen.domain.response.sectionContent.Media

internal class HomeMainItemsV2ContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Media?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}

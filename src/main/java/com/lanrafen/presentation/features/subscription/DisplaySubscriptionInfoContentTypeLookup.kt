/*
 * Turns a list index into a content type by passing the item at that index to the supplied
 * function.
 */
package com.lanrafen.presentation.features.subscription

import com.lanrafen.domain.response.plans.Data

private class DisplaySubscriptionInfoContentTypeLookup(
    private val contentType: (Any?) -> Any,
    private val items: List<Data>,
) : (Int) -> Any {
    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException from the list lookup.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}

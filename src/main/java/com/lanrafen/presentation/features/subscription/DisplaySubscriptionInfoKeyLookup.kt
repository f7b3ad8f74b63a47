/*
 * Turns a list index into a key by passing the item at that index to the supplied key function.
 */
package com.lanrafen.presentation.features.subscription

import com.lanrafen.domain.response.plans.Data

private class DisplaySubscriptionInfoKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Data>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

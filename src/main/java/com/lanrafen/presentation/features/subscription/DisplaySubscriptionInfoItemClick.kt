/*
 * A zero-argument click handler tied to one item: it logs the item's id, then passes that id to
 * onItemClick.
 */
package com.lanrafen.presentation.features.subscription

import android.util.Log
import com.lanrafen.presentation.features.subscription.dto.SubscriptionUiModel

internal class DisplaySubscriptionInfoItemClick(
    private val item: SubscriptionUiModel,
    private val onItemClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        Log.e("iii", "DisplaySubscriptionInfo: ${item.id}")
        // A null id is sent as 0, so the callback cannot tell it apart from a real id of 0.
        onItemClick(item.id ?: 0)
    }
}

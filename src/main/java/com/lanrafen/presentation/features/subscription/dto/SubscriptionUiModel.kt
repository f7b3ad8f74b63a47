/*
 * Maps one plans response `Data` entry to the UI model, taking the title from the detail whose
 * language flag matches `lang`, and the price, currency symbol and id from the first price entry.
 */
package com.lanrafen.presentation.features.subscription.dto

import com.lanrafen.domain.response.plans.Data

data class SubscriptionUiModel(
    val name: String? = null,
    val price: String? = null,
    val symbol: String? = null,
    val id: Int? = null
)

fun Data.toUIModel(lang: String): SubscriptionUiModel {
    val name = details?.firstOrNull { it.language?.flag == lang }?.title
    val description = details?.firstOrNull { it.language?.flag == lang }?.description
    /**
     * A null or empty price list leaves price, symbol and id all null.
     */
    val price = prices?.takeIf { it.isNotEmpty() }?.firstOrNull()?.price
    val isActive = prices?.takeIf { it.isNotEmpty() }?.firstOrNull()?.isActive
    val symbol = prices?.takeIf { it.isNotEmpty() }?.firstOrNull()?.currency?.symbol
    val priceId = prices?.takeIf { it.isNotEmpty() }?.firstOrNull()?.id
    return SubscriptionUiModel(name, price, symbol, priceId)
}

package com.lanrafen.presentation.features.subscription.dto

/**
 * All fields are nullable; id holds the first price's id, not the plan's.
 */
data class SubscriptionUiModel(
    val name: String? = null,
    val price: String? = null,
    val symbol: String? = null,
    val id: Int? = null
)

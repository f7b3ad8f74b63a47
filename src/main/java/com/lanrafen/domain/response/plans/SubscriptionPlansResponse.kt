package com.lanrafen.domain.response.plans

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The subscription plans in the common envelope.
 */
typealias SubscriptionPlansResponse = ApiResponse<List<Data>>

package com.lanrafen.domain.response.order

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The created order in the common envelope.
 */
typealias OrderResponse = ApiResponse<Data>

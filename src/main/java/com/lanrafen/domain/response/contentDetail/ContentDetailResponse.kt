package com.lanrafen.domain.response.contentDetail

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The detail of one media in the common envelope; data is null when the body has none.
 */
typealias ContentDetailResponse = ApiResponse<Data>

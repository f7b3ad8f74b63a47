package com.lanrafen.domain.response.faq

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * One page of questions in the common envelope.
 */
typealias FAQResponse = ApiResponse<Data>

package com.lanrafen.domain.response.payment

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * data is the URL of the payment page, opened in the browser.
 */
typealias PaymentResponse = ApiResponse<String>

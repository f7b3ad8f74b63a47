package com.lanrafen.domain.response.signup

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The registered account in the common envelope; only logged.
 */
typealias SignupResponse = ApiResponse<Any>

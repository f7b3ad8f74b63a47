package com.lanrafen.domain.response.loginVerify

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The answer to a verified code in the common envelope.
 */
typealias VerifyLoginResponse = ApiResponse<Data>

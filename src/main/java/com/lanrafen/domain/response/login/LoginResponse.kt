package com.lanrafen.domain.response.login

import com.lanrafen.domain.response.apiGeneric.ApiResponse

/**
 * The answer to a login or code request in the common envelope.
 */
typealias LoginResponse = ApiResponse<Data>

/*
 * Runs the two calls of a one-time-code login. login asks the service to send a code to an email,
 * and verifyLogin sends that code back with the same email, so the caller must call them in that
 * order and keep the email in between. Both map a 2xx response with a body to Success and any
 * other response to Error with the status message and code.
 */
package com.lanrafen.data.repo.login

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.login.LoginResponse
import com.lanrafen.domain.response.loginVerify.VerifyLoginResponse
import javax.inject.Inject

/**
 * One-time-code login: login sends a code to the email, verifyLogin trades it for a token. Errors
 * carry the HTTP status as their code; the login and sign-up screens show it.
 */
class LoginRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun login(email: String): ApiResult<LoginResponse> {
        return try {
            // AUTH_TYPE_OTP goes first, then the email, in the order the service's parameters take
            // them.
            val response = apiService.login(AUTH_TYPE_OTP, email)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                // For example, a 422 answer gives an Error carrying the status message and 422.
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            // No response exists when the call throws, so no status code is passed.
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    suspend fun verifyLogin(email: String, code: String): ApiResult<VerifyLoginResponse> {
        return try {
            // The code goes before the email here, the reverse of this method's own parameter
            // order.
            val response = apiService.verifyLogin(AUTH_TYPE_OTP, code, email)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    companion object {
        /** The auth_type sent for a login by one-time code, the only kind the app offers. */
        const val AUTH_TYPE_OTP = 1
    }
}

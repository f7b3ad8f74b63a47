/*
 * Registers an email with the remote service in one call. The result is Success with the body for
 * a 2xx response that has one, Error with the status message and HTTP code otherwise, and Error
 * with only the exception's message when the call throws.
 */
package com.lanrafen.data.repo.signup

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.signup.SignupResponse
import javax.inject.Inject

class SignupRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    /**
     * Errors carry the HTTP status as their code; the sign-up screen shows it.
     */
    suspend fun signup(email: String): ApiResult<SignupResponse> {
        return try {
            // Only the email is sent.
            val response = apiService.signup(email)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            // No status code is available here because no response arrived.
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}

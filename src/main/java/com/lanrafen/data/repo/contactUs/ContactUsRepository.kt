/*
 * Fetches the contact text and pages of FAQ from the remote service and turns each Retrofit
 * response into an ApiResult. A 2xx response with a body becomes Success, any other response
 * becomes Error with the status message, and a thrown exception becomes Error with its message, so
 * exceptions from the call do not reach the caller.
 */
package com.lanrafen.data.repo.contactUs

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.contact.ContactUsRespone
import com.lanrafen.domain.response.faq.FAQResponse
import javax.inject.Inject

class ContactUsRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun getContactUS(): ApiResult<ContactUsRespone> {
        return try {
            val response = apiService.getContactUs()
            // A 2xx response with no body is treated as a failure too.
            if (response.isSuccessful && response.body() != null) {
                // The !! follows the non-null check on body() just above.
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            // Network and parsing exceptions end up here as an Error without an HTTP code.
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    /**
     * page defaults to the first page.
     */
    suspend fun getFAQ(page: String = "1"): ApiResult<FAQResponse> {
        return try {
            val response = apiService.getFAQ(page)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}

/*
 * Fetches the site's HTML texts. Each comes wrapped in an HtmlObjectResponse, and the caller picks
 * an entry by language with getItemsByLang. All three methods map a 2xx response with a body to
 * Success, any other response to Error with its status message, and a thrown exception to Error
 * with the exception's message.
 */
package com.lanrafen.data.repo.displayHtml

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.displayHTML.HtmlObjectResponse
import javax.inject.Inject

/**
 * The about, terms and privacy texts, each answered in every language.
 */
class DisplayHTMLRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun getTerms(): ApiResult<HtmlObjectResponse> {
        return try {
            val response = apiService.getTerms()
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    /**
     * Unlike the other two methods, this one takes a numeric language id from the caller and
     * passes it to the service unchanged.
     */
    suspend fun getPolicy(langId: Int): ApiResult<HtmlObjectResponse> {
        return try {
            val response = apiService.getPolicy(langId)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                // No HTTP code is attached here, unlike the errors from the login and subscription
                // repositories.
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    suspend fun getAbout(): ApiResult<HtmlObjectResponse> {
        return try {
            val response = apiService.getAbout()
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

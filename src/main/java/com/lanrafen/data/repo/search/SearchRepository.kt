/*
 * Serves the search screen with one category's media for the most-searched list and with free-text
 * search results. Both come from the remote service and are mapped to an ApiResult: Success with
 * the body for a 2xx response that has one, Error with the status message otherwise, and Error
 * with the exception's message when the call throws.
 */
package com.lanrafen.data.repo.search

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.search.SearchResponse
import javax.inject.Inject

class SearchRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    /**
     * The media of one category (the search screen's most searched).
     */
    suspend fun getMainContent(categoryId: String): ApiResult<MainContentResponse> {
        return try {
            val response = apiService.getMainContent(categoryId)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    suspend fun searchMedia(query: String): ApiResult<SearchResponse> {
        return try {
            // The query is passed as given; an empty query is not filtered out here.
            val response = apiService.searchMedia(query)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                // Unlike in the login repositories, no HTTP code is attached to this error.
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}

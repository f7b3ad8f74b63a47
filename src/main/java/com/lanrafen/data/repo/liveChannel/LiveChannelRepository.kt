/*
 * Lists live channels by asking the media endpoint for one fixed category. The result is mapped
 * into an ApiResult the same way as in the other repositories.
 */
package com.lanrafen.data.repo.liveChannel

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.content.MainContentResponse
import javax.inject.Inject

/**
 * Live channels are the media of the live-TV category.
 */
class LiveChannelRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun getLiveChannels(): ApiResult<MainContentResponse> {
        return try {
            // This is the same call as SearchRepository.getMainContent and
            // ContentDetailRepository.getRelativeContent, only with the category fixed.
            val response = apiService.getMainContent(LIVE_CATEGORY_ID)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    companion object {
        /** The API's id of the live-TV category (category 5 of the API replacement's data). */
        const val LIVE_CATEGORY_ID = "5"
    }
}

/*
 * Loads what a detail screen shows: the media itself, other media of its category, and a page of a
 * season's episodes. Every method follows the same pattern. It calls the remote service, returns
 * Success with the body for a 2xx response that has one, returns Error with the status message
 * otherwise, and returns Error with the exception's message if the call throws.
 */
package com.lanrafen.data.repo.detail

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.contentDetail.ContentDetailResponse
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import javax.inject.Inject

class ContentDetailRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    /**
     * The id goes to the service unchanged; no conversion or check happens here.
     */
    suspend fun getDetail(id: String): ApiResult<ContentDetailResponse> {
        return try {
            val response = apiService.getContentDetail(id)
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
     * The media of one category, shown as the similar content of a detail.
     */
    suspend fun getRelativeContent(categoryId: String): ApiResult<MainContentResponse> {
        return try {
            // This uses the same media endpoint as the live-channel and search category listings,
            // so the result is a MainContentResponse and not a detail type.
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

    /**
     * All four arguments are text passed through in this order, for example page "2" and perPage
     * "10". Nothing here parses or checks them.
     */
    suspend fun getEpisodeDetailV2(
        seasonID: String,
        lang: String,
        page: String,
        perPage: String
    ): ApiResult<SectionDetailV2> {
        return try {
            val response = apiService.getEpisodeDetailV2(seasonID, lang, page, perPage)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                // No HTTP code is attached to this Error, so the caller can tell failures apart
                // only by their message.
                ApiResult.Error(response.message() ?: "Unknown error")
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}

/*
 * Fetches the home screen's slider and its named sections from the remote service and turns each
 * response into an ApiResult. A 2xx response with a body becomes Success, any other response
 * becomes Error with the status message, and a thrown exception becomes Error with the exception's
 * message. The class holds no state beyond the service.
 */
package com.lanrafen.data.repo.home

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import com.lanrafen.domain.response.slider.SliderResponse

/**
 * Home's slider and sections. Built by RepositoryModule, so it has no @Inject constructor.
 */
class HomeRepository(
    private val apiService: RemoteServices
) {

    suspend fun getSlider(): ApiResult<SliderResponse> {
        return try {
            val response = apiService.getSlider()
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
     * Each section is fetched by its name, one call per section, and the language is passed
     * through unchanged.
     */
    suspend fun getSectionContent(
        sectionName: String,
        lang: String
    ): ApiResult<SectionContentReposne> {
        return try {
            val response = apiService.getSectionContent(sectionName, lang)
            // A 2xx response with no body still counts as an error.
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

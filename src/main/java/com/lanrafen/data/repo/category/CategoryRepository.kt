/*
 * Wraps two section endpoints of RemoteServices and turns each Retrofit Response into an
 * ApiResult. A 2xx status with a body becomes Success. A non-2xx status or a missing body becomes
 * Error carrying the HTTP reason phrase. An Exception thrown by the call, such as a network or
 * parse failure, becomes Error with its message.
 */
package com.lanrafen.data.repo.category

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.section.SectionResponse
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import javax.inject.Inject

class CategoryRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun getSectionContent(
        sectionName: String,
        lang: String
    ):ApiResult<SectionContentReposne> {
        return try {
            val response = apiService.getSectionContent(
                sectionName, lang
            )
            // A successful response with no body, such as a 204, also ends as Error.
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
     * page defaults to "1" and lang has no default, so a caller that omits page names the
     * argument, e.g. getMainSections(lang = "en").
     */
    suspend fun getMainSections(
        page:String="1",
        lang: String
    ):ApiResult<SectionResponse> {
        return try {
            val response = apiService.getMainSection(
                page, lang
            )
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

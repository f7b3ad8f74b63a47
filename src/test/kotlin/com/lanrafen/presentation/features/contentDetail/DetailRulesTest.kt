/*
 * Checks detail rules that need no server: EpisodesDialog paging, a detail with no category, and
 * the mapper's choice of video. Services come from answering, given a lambda that receives the
 * called method's name. Episode pages come from page, whose pagination always reports two pages in
 * all.
 */
package com.lanrafen.presentation.features.contentDetail

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ComposeHostActivityRule
import com.lanrafen.answering
import com.lanrafen.data.database.MediaDao
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.data.repo.detail.ContentDetailRepository
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.contentDetail.ContentDetailResponse
import com.lanrafen.domain.response.contentDetail.Gallery
import com.lanrafen.domain.response.contentDetail.Type
import com.lanrafen.domain.response.newSectionDetail.Data
import com.lanrafen.domain.response.newSectionDetail.Episode
import com.lanrafen.domain.response.newSectionDetail.Pagination
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import com.lanrafen.presentation.features.activities.MyApplication
import com.lanrafen.presentation.features.contentDetail.components.EpisodesDialog
import com.lanrafen.presentation.features.contentDetail.dto.toContentDetailDto
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import com.lanrafen.domain.response.contentDetail.Data as DetailData

@RunWith(RobolectricTestRunner::class)
class DetailRulesTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivityRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Builds page current of a two-page list, holding size episodes whose ids and titles count
     * from 0.
     */
    private fun page(current: Int, size: Int): SectionDetailV2 =
        SectionDetailV2(data = Data(List(size) { Episode(id = it, title = "$it") }, Pagination(current, 2)))

    @Test
    fun episodePagingStopsAtTheLastPage() {
        val episodes = mutableStateOf<SectionDetailV2?>(page(1, 52))
        val asked = mutableListOf<Int>()
        // The second lambda records each page number the dialog asks for.
        compose.setContent { EpisodesDialog({}, { asked += it }, {}, episodes, "fa") }

        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        // Page 2 of 2 arrives with 60 episodes, so the scroll to 39 must not produce a request
        // past it and only 1 and 2 are recorded.
        compose.runOnIdle { episodes.value = page(2, 60) }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(39)
        compose.runOnIdle { assertEquals(listOf(1, 2), asked) }
    }

    @Test
    fun aDetailWithoutCategoryStillShows() {
        // A service whose detail has no category; the similar list it answers is empty.
        val api = answering<RemoteServices> {
            // Only getContentDetail gets a real detail, id 7 with no category, and every other
            // call gets an empty MainContentResponse.
            if (it == "getContentDetail") Response.success(ContentDetailResponse(data = DetailData(id = 7)))
            else Response.success(MainContentResponse())
        }
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Every DAO call answers null, so the favourite lookup finds nothing.
        val detail = DetailViewModel(
            ContentDetailRepository(api), FavoriteRepository(answering<MediaDao> { null }), SharedPref(app), app
        )
        detail.loadAllDetails("7")
        // combinedDetail being set at all shows that the missing category did not stop the
        // combined load.
        compose.waitUntil(5_000) { detail.combinedDetail.value != null }
        assertEquals(7, detail.combinedDetail.value!!.content!!.data!!.id)
    }

    @Test
    fun theDetailMapperKeepsTheChosenVideo() {
        // Both galleries are videos of type id 1 and differ only in id and quality.
        fun video(id: Int, quality: String) = Gallery(id, name = "$quality.mp4", quality = quality, mediaVideoTypeId = 1, type = Type(name = "video"))
        // The expected value joins the gallery id with the file name of the 480 video, so the
        // mapper picks it over the 360 one.
        assertEquals("6/480.mp4", DetailData(gallery = listOf(video(5, "360"), video(6, "480"))).toContentDetailDto("fa").videoUrl)
    }
}

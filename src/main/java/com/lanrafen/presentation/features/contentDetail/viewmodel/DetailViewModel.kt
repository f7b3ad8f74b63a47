/*
 * Backs a content detail screen with state flows for the loaded detail, the episode list of a
 * series, favorite status and loading and refresh flags. loadAllDetails fetches the detail and
 * then the similar list. For a series it also starts getEpisodesAt for the first season, and later
 * pages are appended to the same episode list. refreshMedia waits until no load is running, clears
 * both lists and starts loadAllDetails and loadFavoriteStatus again. toggleFavorite builds a
 * favorite entry from a detail and flips its stored state in the favorite repository.
 */
package com.lanrafen.presentation.features.contentDetail.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.database.MediaDto
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.detail.ContentDetailRepository
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.domain.response.contentDetail.ContentDetailUI
import com.lanrafen.domain.response.contentDetail.Data
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import com.lanrafen.presentation.features.activities.MyApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val detailRepository: ContentDetailRepository,
    private val favoriteRepository: FavoriteRepository,
    private val sharedPrefHelper: SharedPref, private val application: MyApplication
) : ViewModel() {
    // State
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _combinedDetail = MutableStateFlow<ContentDetailUI?>(null)
    val combinedDetail: StateFlow<ContentDetailUI?> = _combinedDetail

    private val _episodesItems = MutableStateFlow<SectionDetailV2?>(null)
    val episodesItems: StateFlow<SectionDetailV2?> = _episodesItems

    /**
     * Shared by loadAllDetails and getEpisodesAt. Each launch replaces it, so it holds whichever
     * load started last, and onCleared cancels only that one.
     */
    var job: Job? = null

    private val _isFavorite = MutableStateFlow<Boolean>(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    val TAG = "uuu"


    /**
     * Read from preferences on every access, so a language change applies to the next episode
     * request or favorite entry.
     */
    val selectedLang: String
        get() = sharedPrefHelper.getSavedLanguage()

    // Load all details
    fun loadAllDetails(id: String = "1") {

        // A call made while a load is running is dropped, not queued. refreshMedia waits for the
        // running load to end before it calls.
        if (_isLoading.value) return // just in case

        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            try {
                val detailResult = detailRepository.getDetail(id)

                if (detailResult is ApiResult.Success) {
                    val detail = detailResult.data
                    val data = detail.data
                    // Null when there is no category: the similar list is then asked for with
                    // "null", and the detail still shows
                    val categoryID = (data?.category ?: emptyList()).firstOrNull()?.id
                    // Only series load episodes. They come from the first season, or season "1"
                    // when the list is empty. shouldClear drops episodes left from earlier content
                    // before page 1 arrives.
                    if (data != null && data.isSeries)
                        getEpisodesAt(
                            seasonID = data.season.firstOrNull()?.id?.toString() ?: "1",
                            page = FIRST_PAGE,
                            shouldClear = true
                        )

                    // get similar content

                    val extra = async { detailRepository.getRelativeContent("$categoryID") }

                    // Awaited at once, so the call runs after the episode launch in sequence.
                    // combinedDetail is set only when both the detail call and this call succeed.
                    // Otherwise the earlier value stays.
                    val extraResult = extra.await()

                    if (extraResult is ApiResult.Success) {
                        Log.e(TAG, "loadAllDetails ID ID : $id")
                        _combinedDetail.value =
                            ContentDetailUI(
                                content = detail,
                                relative = extraResult.data
                            )
                    } else Log.e(
                        TAG,
                        "One or more API calls failed: " +
                                "episode or extra"
                    )
                } else if (detailResult is ApiResult.Error) {
                    Log.e(TAG, "Failed to get content detail: ${detailResult.message}")
                }

            } catch (e: Exception) {
                Log.e(TAG, "loadAllDetails error: ${e.message}")
            } finally {
                // Runs on success, on an error result and on a thrown exception, so the guard at
                // the top of loadAllDetails does not block later calls.
                _isLoading.value = false
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // After one second both lists are emptied. Nothing is reloaded here.
            delay(1000)
            _combinedDetail.value = null // Clear old data
            _episodesItems.value = null // Clear old episode data
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.e("ttt", "onCleared: detail  ")
        job?.apply {
            if (isActive) cancel()
        }
    }

    /**
     * Each call fetches one page of PAGE_SIZE episodes for a season in the saved language and
     * appends it to the current list, so pages must be requested in order.
     */
    fun getEpisodesAt(seasonID: String, page: Int, shouldClear: Boolean = false) {
        Log.e("TTT", "getEpisodesAt: $seasonID -- $page")

        // Immediately clear old data if requested
        if (shouldClear) {
            _episodesItems.value = null
        }

        this.job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true

            val result = detailRepository.getEpisodeDetailV2(
                seasonID, selectedLang, page.toString(), PAGE_SIZE
            )
            if (result is ApiResult.Success) {
                // Get current episodes and append new ones
                val currentEpisodes = _episodesItems.value?.data?.episodes ?: emptyList()
                // A successful result becomes the new state with the old episodes in front of the
                // new ones. With 52 episodes already held, page 2 returning 52 more gives 104. An
                // error result leaves the list unchanged.
                val newEpisodes = result.data.data?.episodes ?: emptyList()

                // Update state with combined list
                _episodesItems.value = result.data.copy(
                    data = result.data.data?.copy(
                        episodes = currentEpisodes + newEpisodes
                    )
                )
            } else if (result is ApiResult.Error)
                Log.e(TAG, "loadVideos: Error ${result.message}")
            _isLoading.value = false
        }
    }

    fun toggleFavorite(data: Data?) {

        // With a null detail the entry gets id 0 and empty image, title and description.
        val newItem = MediaDto(
            id = data?.id ?: 0,
            thumbnailUrl = data?.getHorizontalImageUrl(application.baseContext) ?: "",
            title = data?.getTitleByLang(selectedLang)
                ?: "",
            description = data?.getDescriptionByLang(lang = selectedLang)
                ?: ""
        ).toEntity()
        Log.e(TAG, "toggleFavorite: ${data?.getHorizontalImageUrl(application.baseContext)}")
        viewModelScope.launch {
            // The stored state decides add or remove, not the isFavorite flow. The flow is then
            // reloaded from the repository so it matches what was stored.
            val isFav = favoriteRepository.isFavorite(newItem.id)

            if (isFav) {
                Log.e(TAG, "toggleFavorite:  remove")
                favoriteRepository.removeFromFavorites(newItem)
            } else {
                Log.e(TAG, "toggleFavorite:  add")
                favoriteRepository.addToFavorites(newItem)
            }

            loadFavoriteStatus(newItem.id)
        }
    }

    fun loadFavoriteStatus(mediaId: Int) {
        viewModelScope.launch {
            _isFavorite.value = favoriteRepository.isFavorite(mediaId)
        }
    }

    /**
     * The link of the first video of the last episode held. If no episodes are loaded, or the last
     * one has no video, the result is "".
     */
    fun getLastEpisodeLink(context: Context): String =
        _episodesItems.value?.data?.episodes?.takeIf { it.isNotEmpty() }?.last()?.mainVideo?.firstOrNull()?.getLink(
            context
        ) ?: ""

    fun refreshMedia(mediaId: String) {
        if (_isRefreshing.value) return // just in case

        viewModelScope.launch {
            _isRefreshing.value = true
            // loadAllDetails and loadFavoriteStatus each only launch a coroutine. The awaits below
            // return once those launches are made, while the requests go on in their own
            // coroutines.
            try {
                // An episode page or detail load still running ends first, so the guard in
                // loadAllDetails does not drop this reload.
                _isLoading.first { !it }
                _combinedDetail.value = null // Clear old data
                _episodesItems.value = null // Clear old episode data

                val loadDetails = async { loadAllDetails(mediaId) }
                // toInt throws NumberFormatException for a non-numeric id. The catch below logs
                // it.
                val loadFav = async { loadFavoriteStatus(mediaId.toInt()) }

                loadDetails.await()
                loadFav.await()
            } catch (e: Exception) {
                Log.e(TAG, "refreshMedia error: ${e.message}")
            } finally {
                // Cleared in finally, so the guard at the top of refreshMedia lets later calls
                // through even after a failure.
                _isRefreshing.value = false
            }
        }
    }

    companion object {
        const val FIRST_PAGE = 1
        /**
         * A string, because getEpisodeDetailV2 takes the page number and page size as strings.
         */
        const val PAGE_SIZE = "52"
    }
}

/*
 * Holds the home screen's state as flows: the slider, the section content, loading and refreshing
 * flags, and one favorite flag per media id. Both loadHomeData and refresh fetch the slider and
 * the section at the same time through two private helpers. Each helper writes its flow on success
 * and only logs on error. Favorite flags are cached in a map: getFavoriteFlow seeds a flag from
 * the database, and toggleFavorite flips the stored state and updates that same flag. The saved
 * language picks the section content and the favorite's title and description.
 */
package com.lanrafen.presentation.features.home.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.core.common.SECTION_HOME
import com.lanrafen.data.database.MediaDto
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.favorite.FavoriteRepository
import com.lanrafen.data.repo.home.HomeRepository
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import com.lanrafen.domain.response.slider.SliderItems
import com.lanrafen.domain.response.slider.SliderResponse
import com.lanrafen.presentation.features.activities.MyApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val sharedPrefHelper: SharedPref,
    private val favoriteRepository: FavoriteRepository,
    private val application: MyApplication
) : ViewModel() {

    /**
     * Read from preferences on every access, so a newly saved token is picked up without
     * recreating the view model.
     */
    val token: String get() = sharedPrefHelper.getToken()
    var job: Job? = null

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _slider = MutableStateFlow(SliderResponse())
    val slider: StateFlow<SliderResponse> = _slider

    private val _section = MutableStateFlow(SectionContentReposne())
    val section: MutableStateFlow<SectionContentReposne> = _section
    /**
     * Keyed by media id, so every caller asking for the same id shares one flow.
     */
    private val favoriteStatusFlows = mutableMapOf<Int, MutableStateFlow<Boolean>>()

    val TAG = "yyy"


    /**
     * A plain load returns early once the slider has items, so repeated calls do not fetch again.
     * Only the slider is checked, so an empty slider triggers a new fetch even when the section is
     * loaded. A refresh always clears both flows and fetches.
     */
    fun loadHomeData(isRefresh: Boolean = false) {
        viewModelScope.launch {
            // Set appropriate loading state
            if (isRefresh) {
                _isRefreshing.value = true
                // Clear existing data on refresh to show fresh loading state
                _slider.value = SliderResponse()
                _section.value = SectionContentReposne()
            } else {
                // Only show loading if we don't have data
                if (_slider.value.sliderItem.isNullOrEmpty()) {
                    _isLoading.value = true
                } else {
                    // If we have data, don't show full loading
                    return@launch
                }
            }

            // Both requests start before either is awaited, so they run at the same time. The
            // loading flag clears only after both have finished.
            val sliderDeferred = async { getSlidersInternal() }
            val sectionDeferred = async { getMainSectionInternal() }
            sliderDeferred.await()
            sectionDeferred.await()

            // Update appropriate loading state
            if (isRefresh) {
                _isRefreshing.value = false
            } else {
                _isLoading.value = false
            }
        }
    }

    /**
     * A new flow starts at false and only takes the database value when the launched read
     * completes, so collectors may briefly see false for a stored favorite.
     */
    fun getFavoriteFlow(mediaId: Int): StateFlow<Boolean> {
        return favoriteStatusFlows.getOrPut(mediaId) {
            MutableStateFlow(false).apply {
                viewModelScope.launch {
                    // Initialize with current database state
                    value = favoriteRepository.isFavorite(mediaId)
                }
            }
        }
    }

    fun toggleFavorite(data: SliderItems) {
        // A missing id falls back to 0, so every item without an id shares the favorite entry with
        // id 0.
        val id = data.id ?: 0
        val context = application.baseContext
        val image = data.getSliderHorizontalImageUrl(context) ?: ""
        val title = data.getTitleByLang(getSelectedLang()) ?: ""
        // Uses the detail entry whose language flag matches the saved language, or an empty
        // description if none matches.
        val description = data.detail.orEmpty().find { it.language?.flag == getSelectedLang() }?.description ?: ""
        val mapDto = MediaDto(id, image, title, description).toEntity()

        viewModelScope.launch {
            // The cast holds because the map only ever stores MutableStateFlow instances.
            val stateFlow = getFavoriteFlow(mapDto.id) as MutableStateFlow<Boolean>
            // The stored state decides, as a flow made just now may not have read it yet.
            if (!favoriteRepository.isFavorite(mapDto.id)) {
                favoriteRepository.addToFavorites(mapDto)
                stateFlow.value = true
            } else {
                favoriteRepository.removeFromFavorites(mapDto)
                stateFlow.value = false
            }
        }
    }

    fun getSelectedLang():String{
        return sharedPrefHelper.getSavedLanguage()
    }

    override fun onCleared() {
        super.onCleared()
        job?.takeIf { it.isActive }?.cancel()
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // coroutineScope does not return until both child requests finish, so the refreshing
            // flag is reset only after both flows are updated.
            coroutineScope {
                _section.value = SectionContentReposne()
                _slider.value = SliderResponse()
                val sliderJob = async { getSlidersInternal() }
                val sectionJob = async { getMainSectionInternal() }
                sliderJob.await()
                sectionJob.await()
            }
            _isRefreshing.value = false
        }
    }

    private suspend fun getSlidersInternal() {
        // On error the slider keeps its current value, which is the empty response after a
        // refresh. Other result kinds are ignored.
        when (val result = homeRepository.getSlider()) {
            is ApiResult.Success -> _slider.value = result.data
            is ApiResult.Error -> Log.e(TAG, "Error: ${result.message}")
            else -> {}
        }
    }

    private suspend fun getMainSectionInternal() {
        // The language is read at call time, so the content follows the most recently saved
        // language.
        val lang = sharedPrefHelper.getSavedLanguage()
        when (val result = homeRepository.getSectionContent(SECTION_HOME, lang)) {
            is ApiResult.Success -> {
                // Replace cached data
                _section.value = result.data
            }
            is ApiResult.Error -> Log.e(TAG, "Error: ${result.message}")
            else -> {}
        }
    }
}

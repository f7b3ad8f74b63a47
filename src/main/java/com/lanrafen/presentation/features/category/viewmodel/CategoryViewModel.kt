/*
 * Loads the main sections for the saved language, then the content of the last section, and
 * exposes both through state flows along with loading and refresh flags. Loading starts in init.
 * It publishes the sections and then hands the last section's name to getCategoryItems.
 * getCategoryItems keeps its coroutine in job so that refresh can wait for it and onCleared can
 * cancel it. The isLoading flag allows only one content request at a time. Refresh clears both
 * flows, waits for work that is still running, and reloads the same way.
 */
package com.lanrafen.presentation.features.category.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.category.CategoryRepository
import com.lanrafen.domain.response.section.SectionResponse
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val sharedPrefHelper: SharedPref
) : ViewModel() {

    var job: Job? = null
    var selectedCategory: Int = 0
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _mainCategory = MutableStateFlow(SectionResponse())
    val mainCategory: StateFlow<SectionResponse> = _mainCategory

    private val _sectionContent = MutableStateFlow(SectionContentReposne())
    val sectionContent = _sectionContent

    init {
        loadMainCategory()

    }

    fun getCategoryItems(name: String) {
        // A name passed while a request is running is dropped, not queued.
        if (_isLoading.value) return
        // Set before launching, so a second quick tap is turned away by the guard above.
        _isLoading.value = true
        // Each call replaces job, so only the latest content request can be joined or cancelled.
        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = categoryRepository.getSectionContent(
                sectionName = name,
                lang = selectedLang
            )) {
                is ApiResult.Success -> {
                    Log.e(TAG, "getCategoryItems: $name --- ${result.data.data?.data?.size}")

                    // On success the whole response replaces the previous content.
                    _sectionContent.value = result.data
                    result.data.data?.data?.takeIf { it.isNotEmpty() }?.forEach { section -> section.id }
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error THERE  ${result.message}")
                }

                else -> Unit
            }
            // This line runs after success, error and any other result, so the next request can
            // start.
            _isLoading.value = false
        }
    }


    /**
     * Returns the launched Job so that refresh can wait for it. Returns null, and loads nothing,
     * while a content request is running.
     */
    private fun loadMainCategory(): Job? {
        if (_isLoading.value) return null
        return viewModelScope.launch(Dispatchers.IO) {
            when (val result = categoryRepository.getMainSections(lang = sharedPrefHelper.getSavedLanguage())) {
                is ApiResult.Success -> {
                    _mainCategory.value = result.data
                    Log.e(TAG, "getMainCategory: ${result.data.data?.sectionData} -- ${sharedPrefHelper.getSavedLanguage()}")
                    // For the sections [A, B, C], the content of C is requested. A null or empty
                    // list requests no content.
                    result.data.data?.sectionData?.takeIf { it.isNotEmpty() }?.last()?.name?.let { sectionName ->
                        getCategoryItems(sectionName)
                    }
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error THERE  ${result.message}")
                }

                else -> Unit
            }
        }
    }

    /**
     * The preference is read on each access, so a changed language applies to the next request.
     */
    val selectedLang: String get() = sharedPrefHelper.getSavedLanguage()

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // A content request still running ends first, so its isLoading does not drop the reload.
            job?.join()
            _mainCategory.value = SectionResponse()
            _sectionContent.value = SectionContentReposne()
            // The reload shows the first chip's content, so that chip is the selected one.
            selectedCategory = 0
            // The indicator stays until the sections and the content they ask for have loaded.
            loadMainCategory()?.join()
            // After the join above, job refers to the content request that the reload started, if
            // any. With no sections or an error, job still holds the finished older job and the
            // join returns at once.
            job?.join()
            _isRefreshing.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.takeIf { it.isActive }?.cancel()
    }

    private val TAG: String = "www"

    companion object
}

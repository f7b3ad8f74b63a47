/*
 * Exposes search state as read-only StateFlows backed by private mutable flows, filled through
 * SearchRepository on the IO dispatcher. Construction starts the most-searched fetch. searchMedia
 * replaces any running search. refresh clears both result flows, fetches most-searched again and
 * keeps the refreshing flag up until that fetch ends. The job field links getMostSearch to refresh
 * and onCleared.
 */
package com.lanrafen.presentation.features.search.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.search.SearchRepository
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.search.SearchResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val sharedPrefHelper: SharedPref
) : ViewModel()  {


    val TAG = "eee"
    /**
     * Handle of the latest most-searched fetch; refresh joins it and onCleared cancels it.
     */
    var job : Job? = null
    var searchJob : Job? = null

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _searchLoading = MutableStateFlow(false)
    val searchLoading: StateFlow<Boolean> = _searchLoading



    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    fun getSelectedLang(): String {
        return sharedPrefHelper.getSavedLanguage()
    }

    private val _mostSearched = MutableStateFlow<MainContentResponse>(MainContentResponse())
    val mostSearched : StateFlow<MainContentResponse> = _mostSearched

    private fun getMostSearch(){

        // While a fetch has raised the loading flag, a second call returns here and leaves job
        // pointing at that running fetch.
        if(_isLoading.value) return

        job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true


            when (val result = searchRepository.getMainContent("2")) {
                is ApiResult.Success -> {

                    Log.e(TAG, "getMostSearch: ${result.data.content.contentItem.size}")
                    _mostSearched.value = result.data

                }

                is ApiResult.Error -> {

                    // On error mostSearched keeps its previous value.
                    Log.e(TAG, "loadVideos: Error ${result.message}" )
                }

            }

            _isLoading.value = false

        }

    }

    private val _searchResult = MutableStateFlow(SearchResponse())
    val searchResult : StateFlow<SearchResponse> = _searchResult

    // Runs after all state flows above are initialized
    init {

        getMostSearch()
    }

    fun refreshList(){

        // Empties only the search results; mostSearched stays as it is.
        _searchResult.value = SearchResponse()
    }

    fun searchMedia(query : String){

        // A query sent while a search is running cancels that search, so the result shown is the
        // newest query's.
        searchJob?.cancel()

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // A cancelled search never reaches the reset below, but its replacement sets the flag
            // true again and clears it when it finishes.
            _searchLoading.value = true


            when (val result = searchRepository.searchMedia(query)) {
                is ApiResult.Success -> {

                    val data = result.data
                    // The response records the query it answers before a copy of it is published.
                    data.searchQuery = query
                    _searchResult.value = data.copy(data = data.data)

                }

                is ApiResult.Error -> {

                    // On error the previous results stay in searchResult.
                    Log.e(TAG, "loadVideos: Error ${result.message}" )
                }

            }

            _searchLoading.value = false

        }

    }

    override fun onCleared() {
        super.onCleared()

        if(job?.isActive == true) job?.cancel()
    }

    fun refresh() {
        // Runs on viewModelScope's default Main dispatcher, so the flag clears only after the
        // joined IO fetch completes.
        viewModelScope.launch {
            _isRefreshing.value = true
            _mostSearched.value = MainContentResponse()
            // Search results are cleared but not requested again; only most-searched is fetched
            // anew.
            _searchResult.value = SearchResponse()
            // If a fetch is already loading, no new one starts; the indicator waits for either.
            getMostSearch()
            job?.join()
            _isRefreshing.value = false
        }
    }

}

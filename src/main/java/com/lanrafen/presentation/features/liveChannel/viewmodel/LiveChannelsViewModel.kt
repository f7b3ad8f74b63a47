/*
 * Loads the live channels from the repository once, when the view model is built, and exposes them
 * as StateFlows along with loading and refreshing flags. getLiveChannels runs the fetch on the IO
 * dispatcher and skips it while loading is set. On success it replaces the content; on error it
 * only logs. refresh empties the content, starts a fetch and keeps the refreshing flag set until
 * the stored job completes.
 */
package com.lanrafen.presentation.features.liveChannel.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.liveChannel.LiveChannelRepository
import com.lanrafen.domain.response.content.MainContentResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiveChannelsViewModel @Inject constructor(
    private val liveChannelRepository: LiveChannelRepository,
    private val sharedPrefHelper: SharedPref
) : ViewModel() {

    /**
     * Handle of the latest fetch; refresh joins it and onCleared cancels it if it is still active.
     */
    var job: Job? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    private val _liveChannels = MutableStateFlow(MainContentResponse())
    val liveChannels: StateFlow<MainContentResponse> get() = _liveChannels

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> get() = _isRefreshing

    val TAG = "www"

    init {
        getLiveChannels()
    }

    private fun getLiveChannels() {
        Log.e(TAG, "getLiveChannels: in top" )
        // Returns early while a fetch has marked loading, so refresh then waits on that existing
        // job instead.
        if (_isLoading.value) return

       job =  viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true

            when (val result = liveChannelRepository.getLiveChannels()) {
                is ApiResult.Success -> {
                    Log.e(TAG, "getMostSearch: ${result.data.content.contentItem.size}")
                    _liveChannels.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                }
            }
            // Cleared after either result, so a later call is able to fetch again.
            _isLoading.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.takeIf { it.isActive }?.cancel()
    }


    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // The content is emptied first, so observers see no channels until the new result
            // arrives.
            _liveChannels.value = MainContentResponse()
            getLiveChannels()
            // The indicator waits for the fetch, this one or one already running.
            job?.join()
            _isRefreshing.value = false
        }

    }

    companion object
}

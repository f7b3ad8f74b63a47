/*
 * Keeps a favorites list for the UI as a read-only StateFlow, filled from FavoriteRepository on
 * viewModelScope. toggleFavorite asks the repository whether the item is already stored, removes
 * or adds it, then calls loadFavorites so observers receive the updated list. The saved language
 * is read from SharedPref each time it is accessed.
 */
package com.lanrafen.presentation.features.favorite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrafen.data.database.MediaEntity
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.favorite.FavoriteRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val repository: FavoriteRepository,
    private val sharedPrefHelper: SharedPref
) : ViewModel() {



    var job: Job? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    val TAG = "uuu"
    /**
     * Starts empty, so collectors see an empty list until the first loadFavorites call completes.
     */
    private val _favorites = MutableStateFlow<List<MediaEntity>>(emptyList())
    val favorites: StateFlow<List<MediaEntity>> = _favorites.asStateFlow()


    // Read from preferences on every access
    val selectedLang get() = sharedPrefHelper.getSavedLanguage()



    fun loadFavorites() {
        viewModelScope.launch {
            _favorites.value = repository.getAllFavorites()
        }
    }

    fun toggleFavorite(media: MediaEntity) {
        viewModelScope.launch {
            // The add or remove decision comes from the repository rather than the in-memory list,
            // so an outdated favorites value cannot flip the wrong way.
            val isFav = repository.isFavorite(media.id)
            if (isFav) {
                repository.removeFromFavorites(media)
            } else {
                repository.addToFavorites(media)
            }
            // Launches a separate coroutine, so the new list is published after this toggle's
            // write has finished.
            loadFavorites() // Refresh the list
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels job only when it was set and is still running; coroutines started in
        // viewModelScope are already cancelled when the ViewModel is cleared.
        job?.takeIf { it.isActive }?.cancel()
    }

    companion object
}

/*
 * Loads the contact-us text and the FAQ data as soon as the view model is created, and exposes
 * each as a StateFlow that starts from an empty response object. Both fetches run on the IO
 * dispatcher in viewModelScope and write one shared loading flag and one job field. A success
 * replaces its flow's value, while an error is only logged and leaves the previous value in place.
 * Expanded FAQ ids are kept in a Compose snapshot list, so toggling an id recomposes whatever
 * reads it.
 */
package com.lanrafen.presentation.features.contactUs.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.contactUs.ContactUsRepository
import com.lanrafen.domain.response.contact.ContactUsRespone
import com.lanrafen.domain.response.faq.DataX
import com.lanrafen.domain.response.faq.FAQResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactUsViewModel @Inject constructor(private val repository: ContactUsRepository,
    private val sharedPrefHelper: SharedPref) : ViewModel() {
    /**
     * Holds whichever fetch launched last, because getFAQ's launch overwrites the job from
     * getContactDetail; both coroutines belong to viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    var job: Job ?= null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * A default-constructed response gives collectors a value before the network call returns.
     */
    private val _contactUs = MutableStateFlow(ContactUsRespone())
    val contactUs: StateFlow<ContactUsRespone> = _contactUs

    private val _faq = MutableStateFlow(FAQResponse())
    val faq: StateFlow<FAQResponse> = _faq

    private val _expandedItems = mutableStateListOf<Int>()
    val expandedItems: List<Int> get() = _expandedItems

    val TAG = "www"

    init {
        getContactDetail()
        getFAQ()
    }


    private fun getContactDetail() {
        // Skips the fetch while a load is marked in progress; the flag itself is set inside the
        // coroutine, not before the launch.
        if (isLoading.value) return

        job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            val result = repository.getContactUS()
            when (result) {
                is ApiResult.Success -> {
                    Log.e(TAG, "getMostSearch: ${result.data.data?.size}")
                    _contactUs.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                }
            }
            // Reset after both success and error; getFAQ writes the same flag, so it reflects
            // whichever coroutine wrote last.
            _isLoading.value = false
        }
    }

    /**
     * Not guarded by isLoading: it starts right after getContactDetail, which may already have set
     * the flag.
     */
    private fun getFAQ() {
        job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            val result = repository.getFAQ()
            when (result) {
                is ApiResult.Success -> {
                    _faq.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * The contains check keeps each id at most once, e.g. [3] becomes [] after toggleExpanded(3)
     * and [5] after toggleExpanded(5).
     */
    fun toggleExpanded(id: Int) {
        if (_expandedItems.contains(id)) {
            _expandedItems.remove(id)
        } else {
            _expandedItems.add(id)
        }
    }

    fun isExpanded(id: Int): Boolean = _expandedItems.contains(id)

    fun getContactByLang(lang: String): String {
        // Takes the first entry whose languageFlag equals lang; a null list, null entries, no
        // match or null text all yield "".
        return _contactUs.value.data?.find { it?.languageFlag == lang }?.text ?: ""
    }

    fun getFaqByLang(lang: String) : List<DataX>{
        // Returns the nested FAQ list, or an empty list when either the outer data or the inner
        // data is null.
        return _faq.value.data?.data ?: emptyList()
    }

    /**
     * Read from preferences on every access, so a saved language change shows up on the next read
     * without recreating the view model.
     */
    val selectedLang: String
        get() = sharedPrefHelper.getSavedLanguage()

    override fun onCleared() {
        super.onCleared()
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    companion object
}

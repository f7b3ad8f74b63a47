/*
 * Loads one HTML document (about, terms or privacy policy) from the repository, chosen by a type
 * string, and exposes the response, a loading flag and an error flag as StateFlows for the screen
 * to observe. Each loader returns early while a load is running, sets the loading flag, then
 * fetches in an IO coroutine. That coroutine either publishes the response or raises the error
 * flag, and clears the loading flag afterwards. The latest coroutine is kept in job so onCleared
 * can cancel it, and refresh puts back the empty response the state starts with.
 */
package com.lanrafen.presentation.features.displayHtml.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrafen.core.common.ApiResult
import com.lanrafen.core.utils.SettingItems
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.displayHtml.DisplayHTMLRepository
import com.lanrafen.domain.response.displayHTML.HtmlObjectResponse

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DisplayHtmlViewModel @Inject constructor(private val repository: DisplayHTMLRepository, private val sharedPrefHelper: SharedPref) : ViewModel() {
    /**
     * Holds only the most recently launched load; earlier jobs are overwritten, not cancelled.
     */
    var job: Job? = null

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> get() = _isError

    /**
     * Starts as an empty response, which refresh restores.
     */
    private val _htmlObject = MutableStateFlow(HtmlObjectResponse())
    val htmlObject: StateFlow<HtmlObjectResponse> get() = _htmlObject

    private val TAG = "iii"

    fun getTAG(): String {
        return TAG
    }

    fun getSelectedLang(): String {
        return sharedPrefHelper.getSavedLanguage()
    }

    fun refresh(){
        _htmlObject.value= HtmlObjectResponse()
    }

    override fun onCleared() {
        super.onCleared()
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }


    /**
     * Matches the type against the toString of SettingItems entries; null or any unmatched value
     * only sets the error flag and launches nothing.
     */
    fun getHtmlToDisplay(type: String?) {
        Log.e(TAG, "getHtmlToDisplay: "+type )
        when (type) {
            SettingItems.AboutUS.toString() -> {
                getAbout()
            }
            SettingItems.Terms.toString() -> {
                getTerms()
            }
            SettingItems.PrivacyPolicies.toString() -> {
                getPrivacyPolicy()
            }
            else -> {
                displayError()
            }
        }
    }

    /**
     * Requests terms with no language id; the log line picks the entry whose languageFlag equals
     * the saved language, but the whole response is published.
     */
    private fun getTerms() {
        // Prevent multiple loading calls
        if (_isLoading.value) return
        // Set before launching, so a second call right after meets the guard.
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getTerms()) {
                is ApiResult.Success -> {
                    Log.e(TAG, "getMostSearch: "+result.data.data?.find { it?.languageFlag == getSelectedLang() }?.text )
                    _htmlObject.value = result.data
                }
                is ApiResult.Error -> {
                    // On error the previous htmlObject stays in place and the error view shows.
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                    displayError()
                }
            }

            // Runs after either branch, so the loading guard is lifted on both success and error.
            _isLoading.value = false
        }
    }

    private fun getPrivacyPolicy() {
        // Prevent multiple loading calls
        if (_isLoading.value)
            return
        // Set before launching, so a second call right after meets the guard.
        _isLoading.value = true

            job = viewModelScope.launch(Dispatchers.IO) {

                // Read inside the coroutine, so the saved language at request time decides the id.
                val langId = getLangID()

                when (val result = repository.getPolicy(langId)) {
                is ApiResult.Success -> {
                    Log.e(TAG, "Policy: "+result.data.data?.find { it?.languageFlag == getSelectedLang() }?.text )
                    _htmlObject.value = result.data
                }
                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                    displayError()
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Converts the saved language code into the numeric id the policy request takes, for example
     * "ar" gives 2 and "fr" gives 4, while any unlisted code such as "de" falls through to 1.
     */
    private fun getLangID(): Int {
       return  when(getSelectedLang()){
            "en" -> 3
            "ar" -> 2
            "fr" -> 4
            else -> 1
        }
    }
    private fun getAbout() {
        // Prevent multiple loading calls
        if (_isLoading.value) return
        // Set before launching, so a second call right after meets the guard.
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getAbout()) {
                is ApiResult.Success -> {
                    Log.e(TAG, "getMostSearch: "+result.data.data?.find { it?.languageFlag == getSelectedLang() }?.text )
                    _htmlObject.value = result.data
                }
                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")
                    displayError()
                }
            }

            _isLoading.value = false
        }
    }

    /**
     * Sets only the error flag; htmlObject is left as it is and isLoading is cleared by the
     * calling loader, not here.
     */
    private fun displayError() {
        _isError.value = true
    }

    companion object
}

/*
 * Backs the profile screen by passing calls through to two stores: SharedPref for the chosen
 * language and AccountManager for login state and email. restartApp relaunches the app's launcher
 * activity in a fresh task and finishes the caller.
 */
package com.lanrafen.presentation.features.profile.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.search.SearchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val sharedPrefHelper: SharedPref,
    private val accountManager: AccountManager
    ) : ViewModel() {

    var job: Job? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading


    override fun onCleared() {
        super.onCleared()
        // Any work assigned to the public job field is stopped here when the view model is
        // discarded, so it cannot outlive the screen.
        job?.let { if (it.isActive) job?.cancel() }
    }

    fun saveSelectedLang(lang: String) {
        sharedPrefHelper.saveSelectedLanguage(lang)
    }

    fun getCurrentLang():String{
        return sharedPrefHelper.getSavedLanguage()
    }

    fun isUserLoggedIn():Boolean{
        return accountManager.isLoggedIn()
    }

    /**
     * This is read from AccountManager on every access rather than cached.
     */
    val userEmail: String?
        get() = accountManager.getEmail()


    fun restartApp(activity: Activity?) {
        val packageName = activity?.packageName
        val packageManager = activity?.packageManager
        val intent = packageName?.let { packageManager?.getLaunchIntentForPackage(it) }
        // CLEAR_TASK only takes effect together with NEW_TASK, so the old back stack is dropped
        // and the launcher activity starts alone; a null activity makes every step a no-op.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity?.startActivity(intent)
        activity?.finish()
    }
}

/*
 * Runs an email signup flow and its code check. userSignup calls the signup repository and, on
 * success, logs in with the same email through userLogin, which publishes the login response in
 * signUp. verifySignUp sends the email and code to verifyLogin, stores the returned profile and
 * token as an account, and publishes the result in verify. A shared isLoading flag makes each
 * public entry point return early while a request runs. Failures publish their message and code in
 * error, and clearError and refresh put the published states back to their starting values.
 */
package com.lanrafen.presentation.features.signup.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.core.common.UNIVERSAL_PASSWORD
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.login.LoginRepository
import com.lanrafen.data.repo.signup.SignupRepository
import com.lanrafen.domain.response.User
import com.lanrafen.domain.response.login.LoginResponse
import com.lanrafen.domain.response.loginVerify.Data
import com.lanrafen.domain.response.loginVerify.VerifyLoginResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
private val repository: SignupRepository,
    private val loginRepository: LoginRepository,
    private val sharedPrefHelper: SharedPref,
    private val accountManager: AccountManager,
) : ViewModel() {
    /**
     * Holds the job most recently launched by verifySignUp or userSignup; each call overwrites it,
     * and onCleared cancels only this one.
     */
    var job: Job? = null
    var loginJob: Job? = null

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Message and code of the latest failure; it starts as, and clearError resets it to, Pair("",
     * 0).
     */
    private val _error = MutableStateFlow(Pair("",0) )
    val error: StateFlow<Pair<String,Int>> = _error

    private val _signUp = MutableStateFlow(LoginResponse())
    val signUp: StateFlow<LoginResponse> = _signUp

    private val _verify = MutableStateFlow(VerifyLoginResponse())
    val verify: StateFlow<VerifyLoginResponse> = _verify

    val TAG = "www"

    fun verifySignUp(
        email: String,
        code: String,
    ){
        // Ignores a new verification while any request is in flight. The flag is set before
        // launching, so a second quick tap already meets it.
        if(_isLoading.value) return
        _isLoading.value = true
        job = viewModelScope.launch(Dispatchers.IO) {
            // Both ApiResult branches are handled, so the loading reset below runs after either a
            // success or an error result.
            when (val result = loginRepository.verifyLogin(email,code)) {
                is ApiResult.Success -> {
                    Log.e(TAG, "userLogin: success")
                    // The account is stored before verify is updated, so an observer of verify
                    // sees a response whose account has already been saved.
                    saveUserToken(result.data.data)
                    _verify.value =  result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}")

                    _error.value = Pair(result.message,result.code)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Builds a User from the profile and token. A missing profile id becomes "0", and the other
     * fields may stay null. The user is then handed to addAccount with UNIVERSAL_PASSWORD.
     */
    private fun saveUserToken(data: Data?){
        val user = User(
            (data?.profile?.id ?: "0").toString(),
            data?.profile?.name,
            data?.profile?.email,
            data?.profile?.mobile,
            data?.token,
            )
        Log.e(TAG, "saveUserToken:${data?.profile?.email}" )
        accountManager.addAccount(user,UNIVERSAL_PASSWORD)
    }

    /**
     * Only called from userSignup's success branch. It has no loading guard of its own and is
     * tracked as loginJob.
     */
    private fun userLogin(email: String) {
        Log.e(TAG, "userLogin: 00 $email", )
        loginJob = viewModelScope.launch(Dispatchers.IO) {
            // When called from userSignup this flag is already true, and setting it again changes
            // nothing.
            _isLoading.value = true
            when (val result = loginRepository.login(email )) {
                is ApiResult.Success -> {

                    Log.e(TAG, "useSIGNUP: ${result.data.data?.code}")
                    _signUp.value =  result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: useSIGNUP ${result.message} ")
                    _error.value = Pair(result.message,result.code)
                }
            }
            // Inside a signup, isLoading first goes false here, and userSignup's own reset then
            // sets it false again.
            _isLoading.value = false
        }
    }
    fun userSignup(email: String) {
        if(_isLoading.value) return
        Log.e(TAG, "userLogin: 00 $email", )
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.signup(email)) {
                is ApiResult.Success -> {

                    Log.e(TAG, "userLogin: sign UPPP  ${result.data.data}")
                    // After a successful signup, log in with the same email; loading lasts until
                    // that login ends
                    userLogin(email)
                    // Suspends the signup coroutine until the login job finishes, so the reset
                    // below runs only after the login result or error has been published.
                    loginJob?.join()
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error sign UPPP  ${result.message} ")

                    _error.value = Pair(result.message, result.code)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Only job is cancelled here. viewModelScope cancels all its children, loginJob included, when
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // The isActive check skips cancelling a job that is null or has already completed.
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    fun clearError() {
        _error.value =Pair("",0)
    }
    /**
     * Only the two response flows are reset; error and isLoading keep their current values.
     */
    fun refresh() {
        _verify.value = VerifyLoginResponse()
        _signUp.value = LoginResponse()
    }

    companion object
}

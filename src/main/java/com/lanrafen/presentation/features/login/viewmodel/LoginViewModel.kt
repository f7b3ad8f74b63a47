/*
 * Drives a two-step email login through LoginRepository and exposes its progress as StateFlows.
 * userLogin asks for a code and publishes the LoginResponse. verifyLogin sends the email and code,
 * saves the returned user and token, then publishes the VerifyLoginResponse. Both calls share one
 * loading flag that turns away new calls while a request runs, and both write failures into one
 * error pair. The last launched job is kept so onCleared can cancel it.
 */
package com.lanrafen.presentation.features.login.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrafen.core.common.ApiResult
import com.lanrafen.core.common.UNIVERSAL_PASSWORD
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.login.LoginRepository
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
class LoginViewModel @Inject constructor(
    private val repository: LoginRepository,
    private val sharedPrefHelper: SharedPref,
    private val accountManager: AccountManager
) : ViewModel() {
    /**
     * Only the most recently launched request is kept here.
     */
    var job: Job? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Message and code of the last failure; ("", 0) is both the start value and what clearError
     * restores.
     */
    private val _error = MutableStateFlow(Pair("", 0))
    val error: StateFlow<Pair<String, Int>> = _error

    /**
     * Default-built responses mean nothing has arrived yet, and refresh puts them back.
     */
    private val _login = MutableStateFlow(LoginResponse())
    val login: StateFlow<LoginResponse> = _login

    private val _verify = MutableStateFlow(VerifyLoginResponse())
    val verify: StateFlow<VerifyLoginResponse> = _verify

    init {
        Log.e("iii", "login token "+accountManager.getEmail() )
    }


    fun verifyLogin(email:String,code:String){
        // While a request is in flight, further calls are dropped, not queued. The flag is set
        // before launching, so a second quick tap already meets it.
        if (_isLoading.value)
            return
        _isLoading.value = true
        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.verifyLogin(email,code)) {
                is ApiResult.Success -> {
                    Log.e(TAG, "userLogin: verified")

                    // The user is saved before _verify changes, so anything reacting to the new
                    // value finds the token already stored.
                    saveUserToken(result.data.data)
                    _verify.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message}", )
                    _error.value = Pair(result.message,result.code)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Missing data or profile gives the id "0" and null for the other fields; a profile id of 42
     * becomes "42".
     */
    private fun saveUserToken(data: Data?) {
        val user = User(
            id = "${data?.profile?.id?:0}",
            name = data?.profile?.name,
            email =  data?.profile?.email,
            phoneNumber =  data?.profile?.mobile,
            token = data?.token
        )
        Log.e(TAG, "saveUserToken: ${data?.profile?.email}")
        accountManager.addAccount(user, UNIVERSAL_PASSWORD)
        // The same token also goes into sharedPrefHelper, beside the account record.
        sharedPrefHelper.saveToken(user.token)
    }

    fun userLogin(email:String){
        // Same flag as verifyLogin, so a code request is refused while a verification is running,
        // and the other way round.
        if (_isLoading.value)
            return
        Log.e(TAG, "userLogin: 00 $email")
        _isLoading.value = true
        job = viewModelScope.launch(Dispatchers.IO) {

            when (val result = repository.login(email)) {
                is ApiResult.Success -> {
                    Log.e(TAG, "userLogin: code sent", )
                    _login.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message} ", )
                    _error.value = Pair(result.message,result.code)
                }
            }

            _isLoading.value = false

        }
    }

    /**
     * Only methods that run after construction read this, so its place after the init block does
     * not matter.
     */
    val TAG = "iii"

    override fun onCleared() {
        super.onCleared()

        job?.takeIf { it.isActive }?.cancel()
    }

    fun clearError(){
        _error.value = Pair("",0)
    }

    /**
     * Loading and error state are left unchanged.
     */
    fun refresh() {
        _verify.value = VerifyLoginResponse()
        _login.value = LoginResponse()
    }

    companion object

}

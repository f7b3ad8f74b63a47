/*
 * Holds the subscription screen's state as StateFlows: plans, a loading flag, an error pair, a
 * refresh flag and a payment link. `getPlans` and `submitAndPay` share the `_isLoading` guard and
 * the single `job` field, so while one runs, any further call to either returns without doing
 * anything. `submitAndPay` creates an order and then requests a payment link for the returned
 * order id with language-prefixed success and cancel paths, publishing either the link or the
 * error. `refresh` clears plans and link, waits for the running job, reloads, and waits again
 * before lowering its flag.
 */
package com.lanrafen.presentation.features.subscription.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.login.LoginRepository
import com.lanrafen.data.repo.subscription.SubscriptionRepository
import com.lanrafen.domain.response.plans.SubscriptionPlansResponse

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val repository: SubscriptionRepository,
    private val loginRepository: LoginRepository,
    private val sharedPrefHelper: SharedPref,
    private val accountManager: AccountManager
) :
    ViewModel() {

    /**
     * This is the most recently launched load or payment; `refresh` joins it and `onCleared`
     * cancels it.
     */
    private var job: Job? = null
    fun getJob(): Job? = job
    fun setJob(job: Job?) {
        this.job = job
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Holds the message and code from the latest failure; ("", 0) is both the initial value and
     * the one `clearError` restores.
     */
    private val _error = MutableStateFlow<Pair<String?, Int>>(Pair("", 0))
    val error: StateFlow<Pair<String?, Int>> = _error

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _plans = MutableStateFlow(SubscriptionPlansResponse())
    val plans: StateFlow<SubscriptionPlansResponse> = _plans

    private val _paymentLink = MutableStateFlow("")
    val paymentLink: StateFlow<String> = _paymentLink

    val TAG = "iii"

    fun getPlans() {
        if (_isLoading.value) return // prevent concurrent calls
        // Set before launching, so a call right after this one already meets the guard.
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getPlans()) {
                is ApiResult.Success -> {
                    _plans.value = result.data
                }

                is ApiResult.Error -> {
                    Log.e(TAG, "loadVideos: Error ${result.message} ")
                    _error.value = Pair(result.message, result.code)
                }

            }
            // This is reached after either branch, which reopens the guard for the next call.
            _isLoading.value = false
        }
    }

    fun submitAndPay(priceID: String) {
        if (_isLoading.value) return // prevent concurrent calls
        // Set before launching, so a second quick tap on pay already meets the guard.
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            // The payment link is requested only after the order call succeeds; a failed order
            // skips it and publishes its own error.
            when (val result =
                repository.submitOrder(PAYMENT_TYPE, priceID, getBearerToken())) {
                is ApiResult.Success -> {
                    when (val linkResult = repository.getPaymentLink(
                        result.data?.data?.id ?: 0, getSuccessLink(), getFailureLink(), getBearerToken())) {
                        is ApiResult.Success -> {
                            // A response without link data publishes an empty string, the same
                            // value `clearPaymentLink` sets.
                            _paymentLink.value = linkResult.data?.data ?: ""
                        }

                        is ApiResult.Error -> {
                            _error.value = Pair(linkResult.message , linkResult.code)
                        }

                    }
                }

                is ApiResult.Error -> {
                    _error.value = Pair(result.message, result.code)
                }

            }
            _isLoading.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only a job still running is cancelled; a finished or absent one is left alone.
        job?.takeIf { it.isActive }?.cancel()
    }

    fun clearError() {
        _error.value = Pair("",0)
    }

    fun refresh(){
        viewModelScope.launch {
            _isRefreshing.value = true
            // Observers see an empty response until the reload below completes.
            _plans.value = SubscriptionPlansResponse() // Clear previous data
            clearPaymentLink()
            // A plan load or payment still running ends first, so the guard in getPlans lets the
            // reload through; the indicator then waits for the reload.
            job?.join()
            getPlans()
            // `job` now refers to the reload that `getPlans` just launched, so the refresh
            // indicator stays on until the plans arrive or fail.
            job?.join()
            _isRefreshing.value = false
        }
    }

    fun getSelectedLang(): String {
        return sharedPrefHelper.getSavedLanguage()
    }

//   Helper methods for payment links and token
    private fun getSuccessLink(): String {
        val lang = getSelectedLang()
        // For example, a saved language "en" gives "en/plans/success".
        return "$lang/plans/success"
    }

    private fun getFailureLink(): String {
        val lang = getSelectedLang()
        return "$lang/plans/cancel"
    }

    private fun getBearerToken(): String {
        // For example, a stored token "abc" gives "Bearer abc".
        return "Bearer ${accountManager.getToken()}"
    }

    fun clearPaymentLink() {
        _paymentLink.value = ""
    }

    fun getEmail(): String {
        return accountManager.getEmail() ?: ""
    }

    companion object {
        /**
         * This order type is sent with every `submitOrder` call from `submitAndPay`.
         */
        const val PAYMENT_TYPE = "subscribe"
    }

}

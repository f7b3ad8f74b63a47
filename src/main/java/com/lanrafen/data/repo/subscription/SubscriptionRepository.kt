/*
 * Drives a purchase through three calls. getPlans lists what can be bought, submitOrder creates an
 * order for the chosen item using the user's bearer token, and getPaymentLink turns that order's
 * id into a payment page URL. Each call returns Success with the body for a 2xx response that has
 * one, Error with the status message and HTTP code otherwise, and Error with the exception's
 * message when it throws.
 */
package com.lanrafen.data.repo.subscription

import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.remote.RemoteServices
import com.lanrafen.domain.response.order.OrderResponse
import com.lanrafen.domain.response.payment.PaymentResponse
import com.lanrafen.domain.response.plans.SubscriptionPlansResponse
import javax.inject.Inject

/**
 * Plans, orders and payment links. Errors carry the HTTP status as their code; the subscription
 * screen shows it.
 */
class SubscriptionRepository @Inject constructor(
    private val apiService: RemoteServices
) {

    suspend fun getPlans(): ApiResult<SubscriptionPlansResponse> {
        return try {
            // This call sends no token.
            val response = apiService.getSubscriptionsPlans()
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                // For example, a 401 answer gives an Error carrying the status message and 401.
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    /**
     * bearerToken goes out as the Authorization header, scheme included.
     */
    suspend fun submitOrder(
        type: String,
        relatedId: String,
        bearerToken: String
    ): ApiResult<OrderResponse> {
        return try {
            // type and relatedId pass through unchanged. The returned order's data.id is what
            // getPaymentLink expects as paymentId.
            val response = apiService.submitOrder(type, relatedId, bearerToken)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    suspend fun getPaymentLink(
        paymentId: Int,
        success: String,
        cancel: String,
        bearerToken: String
    ): ApiResult<PaymentResponse> {
        return try {
            // success and cancel pass through as given, together with the same bearer token used
            // for the order and the CSRF_TOKEN constant.
            val response = apiService.getPaymentLink(paymentId, success, cancel, bearerToken, CSRF_TOKEN)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.Error(response.message() ?: "Unknown error", response.code())
            }
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "An error occurred")
        }
    }

    companion object {
        /**
         * The X-CSRF-TOKEN header the payment endpoint declares. The API authorises by the bearer
         * token and checks no CSRF token, so it goes out empty.
         */
        const val CSRF_TOKEN = ""
    }
}

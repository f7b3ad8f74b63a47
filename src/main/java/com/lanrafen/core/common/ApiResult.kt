/*
 * Wraps a call outcome as either typed data or an error message, with the code defaulting to -1.
 */
package com.lanrafen.core.common

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String, val code: Int = -1) : ApiResult<Nothing>()
}

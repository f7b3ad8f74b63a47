/*
 * Generic envelope for API replies mapped by Gson. All four fields are nullable and default to
 * null, so missing JSON keys read as null.
 */
package com.lanrafen.domain.response.apiGeneric

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
    @SerializedName("errors") val errors: Map<String, List<String>>? = null
)

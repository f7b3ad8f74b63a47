/*
 * Wraps the slider reply: the items sit under "data", alongside a message and a success flag that
 * default to empty and false.
 */
package com.lanrafen.domain.response.slider

import com.google.gson.annotations.SerializedName

data class SliderResponse(
    @SerializedName("data")
    val sliderItem: List<SliderItems>? = listOf(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("success")
    val success: Boolean? = false
)

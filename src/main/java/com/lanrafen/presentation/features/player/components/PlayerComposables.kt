package com.lanrafen.presentation.features.player.components

import android.app.Activity

// In-memory selections for playback quality and speed
private var SelectedQuality: Int = 5
private var SelectedSpeed: Int = 3

fun setScreenBrightness(activity: Activity, brightness: Float) {
    val params = activity.window.attributes
    // Out-of-range input is clamped, e.g. 1.4 becomes 1.
    params.screenBrightness = brightness.coerceIn(0f, 1f)
    // Reassigning the attributes is what makes the brightness change take effect.
    activity.window.attributes = params
}

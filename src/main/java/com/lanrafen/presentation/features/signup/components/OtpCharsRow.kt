/*
 * Lays out OTP character cells across the full width, one CharView per index from 0 up to otpCount
 * minus 1, each given the whole otpText.
 */
package com.lanrafen.presentation.features.signup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Row of [otpCount] OTP characters. An `8.dp` spacer follows every character except the one
 * at index 4.
 */
internal class OtpCharsRow(
    private val otpCount: Int,
    private val otpText: String,
) {
    @Composable
    fun Content() {
        // SpaceEvenly adds even gaps on top of the fixed 8.dp spacers.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A zero or negative otpCount leaves the row empty.
            for (i in 0 until otpCount) {
                CharView(i, otpText)
                // Only index 4 skips its spacer; with otpCount 6, spacers follow indices 0–3 and
                // 5, so the last cell still gets one.
                if (i != 4) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

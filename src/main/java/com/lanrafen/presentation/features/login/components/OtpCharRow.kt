/*
 * Lays out otpCount character boxes evenly across a full-width row, passing each index and the
 * whole text to CharView.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun OtpCharRow(otpCount: Int, otpText: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(otpCount) { index ->
            CharView(index, otpText)
            // A spacer follows every box except the one at index 4; with otpCount 5 that is the
            // last box, so no gap trails the row.
            if (index != 4) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

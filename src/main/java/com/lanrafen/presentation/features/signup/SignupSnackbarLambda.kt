/*
 * Supplies a snackbar composable that draws each SnackbarData with a red container and white
 * content, for a custom snackbar host.
 */
package com.lanrafen.presentation.features.signup

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val SignupSnackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(
        snackbarData = snackbarData,
        containerColor = Color.Red,
        contentColor = Color.White,
    )
}

/*
 * Supplies a composable snackbar renderer that draws any snackbar data with a red container and
 * white content.
 */
package com.lanrafen.presentation.features.login

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(data, containerColor = Color.Red, contentColor = Color.White)}

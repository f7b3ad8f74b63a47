/*
 * Two reusable Compose slot lambdas for the subscription screen: a red error snackbar renderer and
 * a single-line submit button label.
 */
package com.lanrafen.presentation.features.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lanrafen.R

/**
 * The message and action come from the SnackbarData passed in by the host, and the fixed red and
 * white colors ignore the theme.
 */
internal val errorSnackbar: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        containerColor = Color.Red,
        contentColor   = Color.White
    )
}
/**
 * The RowScope receiver fits a content slot like Button's, and maxLines = 1 keeps the localized
 * label from wrapping.
 */
internal val submitButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text     = stringResource(R.string.submit_btn),
        fontSize = 14.sp,
        maxLines = 1
    )
}

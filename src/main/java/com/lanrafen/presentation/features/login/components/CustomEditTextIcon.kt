/*
 * Draws a drawable resource as an icon in its own colors, because a Color.Unspecified tint leaves
 * the image unfiltered.
 */
package com.lanrafen.presentation.features.login.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun CustomEditTextIcon(icon: Int, desc: String) {
    Icon(
        painter = painterResource(icon),
        contentDescription = desc,
        tint = Color.Unspecified
    )
}

/*
 * Holds a resource id and a content description, and Content draws that icon with no tint.
 */
package com.lanrafen.presentation.features.signup.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Renders an icon with explicit [Color.Unspecified] tint.
 */
internal class CustomEditIcon(
    private val icon: Int,
    private val desc: String,
) {
    @Composable
    fun Content() {
        // Color.Unspecified stops Icon from applying its default tint, so the drawable keeps its
        // own colors.
        Icon(painter = painterResource(icon), contentDescription = desc, tint = Color.Unspecified)
    }
}

package com.lanrafen.presentation.theme

import androidx.compose.material3.Typography

/**
 * Material's default text styles.
 */
val Typography = Typography()

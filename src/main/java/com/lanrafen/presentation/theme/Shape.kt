/*
 * Shared 12dp rounded-corner shape, exposed as a Shape for card backgrounds.
 */
package com.lanrafen.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val cardShape: Shape = RoundedCornerShape(12.dp)

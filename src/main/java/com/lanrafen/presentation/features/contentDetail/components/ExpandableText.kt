/*
 * Shows text that toggles between maxLines and unlimited lines on each tap.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * The text cut to maxLines with an ellipsis; a tap shows it whole, another tap cuts it again.
 */
@Composable
fun ExpandableText(modifier: Modifier = Modifier, text: String, maxLines: Int) {
    // Remembered without a key, so the state survives recomposition and stays the same when the
    // text changes. It resets to collapsed only when this composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Int.MAX_VALUE removes the line limit. An ellipsis appears only when the text is actually
    // cut.
    Text(
        text = text,
        modifier = modifier.clickable { expanded = !expanded },
        color = whiteTextWithTransparent,
        maxLines = if (expanded) Int.MAX_VALUE else maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

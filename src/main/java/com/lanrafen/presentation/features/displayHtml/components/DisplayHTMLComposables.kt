/*
 * Renders an HTML string as styled text: the markup is parsed into an annotated string, cached per
 * html value, and drawn with BasicText in a right-to-left layout direction.
 */
package com.lanrafen.presentation.features.displayHtml.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection

import com.lanrafen.presentation.features.composable.parseHtmlToAnnotatedString

@Composable
fun HtmlStyledText( html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge) {
    // Parsing runs again only when html changes; other recompositions reuse the cached result.
    val annotatedText = remember(html) { parseHtmlToAnnotatedString(html) }

    // Overrides the inherited layout direction so this text always lays out right to left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        BasicText(
            text = annotatedText,
            modifier = modifier,
            style = style
        )
    }
}

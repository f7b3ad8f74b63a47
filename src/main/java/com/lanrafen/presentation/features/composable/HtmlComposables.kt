/*
 * Text helpers for search results and HTML content. HighlightedTitle styles query matches inside a
 * title. HtmlText draws HTML through HtmlStyledText in white body text. parseHtmlToAnnotatedString
 * turns HTML into a styled AnnotatedString for callers that need the string itself.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import com.lanrafen.presentation.features.displayHtml.components.HtmlStyledText
import com.lanrafen.presentation.theme.purpleTextColor

/**
 * The title in white with every occurrence of query, in any letter case, bold and blue.
 */
@Composable
fun HighlightedTitle(title: String, query: String) {
    val highlighted = buildAnnotatedString {
        append(title)
        // The empty-query guard is needed because indexOf("") returns a match at every position,
        // and the loop would never end.
        if (query.isNotEmpty()) {
            // Example: title "Star Stars" with query "star" matches at 0 and 5 and styles [0,4)
            // and [5,9). Each search resumes after the end of the last match, so overlapping
            // matches are skipped. For example, "aaa" with "aa" styles only [0,2).
            var start = title.indexOf(query, ignoreCase = true)
            while (start >= 0) {
                // The style covers exactly query.length characters from each match start, in
                // purpleTextColor and bold.
                addStyle(SpanStyle(color = purpleTextColor, fontWeight = FontWeight.Bold), start, start + query.length)
                start = title.indexOf(query, start + query.length, ignoreCase = true)
            }
        }
    }
    // White is the base colour, and the styled spans override it only on the matches.
    Text(text = highlighted, modifier = Modifier.padding(8.dp), color = Color.White)
}

/**
 * HTML text in white, drawn by HtmlStyledText.
 */
@Composable
fun HtmlText(text: String, modifier: Modifier = Modifier) {
    // Copies bodyLarge from the theme, so font and size still follow the theme and only the colour
    // changes.
    HtmlStyledText(text, modifier, MaterialTheme.typography.bodyLarge.copy(color = Color.White))
}

/**
 * The text of html with its tags (bold, italic, underline, links, ...) turned into styles.
 */
fun parseHtmlToAnnotatedString(html: String): AnnotatedString = AnnotatedString.fromHtml(html)

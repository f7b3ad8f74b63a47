/*
 * Draws one string from a list as a lazy-list row. The row is black text, padded 8dp on the sides
 * and 4dp above and below, filling the width at a fixed 100dp height. Item reads the string at the
 * given index, so an index outside items throws.
 */
package com.lanrafen.presentation.features.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class HomeMainListTextItem(
    private val items: List<String>,
) {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        val item = items[i]

        // TextAlign.End puts the text on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        Text(
            item,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .fillMaxWidth()
                .height(100.dp),
            color = Color.Black,
            textAlign = TextAlign.End
        )
    }
}

/*
 * Draws one row of a lazy quality list: the option text, plus a tick icon when the row's index
 * equals the shared selectedQuality value. Tapping the row runs a QualityOptionClick, which stores
 * this index in selectedQuality and then calls onQualityClick.
 */
package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrafen.R
import com.lanrafen.presentation.theme.whiteTextWithTransparent

class QualityItemContent(
    private val items: List<*>,
    private val onQualityClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each entry must be a String; any other type throws ClassCastException here.
        val item = items[index] as String
        // Keyed on index and onQualityClick, so the click handler is rebuilt only when the row
        // position or the callback changes.
        val onClick = remember(index, onQualityClick) { QualityOptionClick(index, onQualityClick) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item,
                fontSize = 12.sp,
                color = whiteTextWithTransparent,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterStart),
            )
            // Only the row matching selectedQuality gets the tick; for example, selectedQuality 2
            // marks the third row.
            if (selectedQuality == index) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_tick),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

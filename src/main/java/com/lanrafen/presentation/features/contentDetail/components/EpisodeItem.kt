/*
 * Draws one episode cell for a lazy list. The index picks an Episode from items, and a click
 * anywhere on the column passes that same episode to onEpisodeCall. The cell stacks the episode
 * image, a spacer, the centred title and a second spacer.
 */
package com.lanrafen.presentation.features.contentDetail.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.domain.response.newSectionDetail.Episode
import com.lanrafen.presentation.features.composable.DisplaySeriesImage

class EpisodeItem(
    private val items: List<Episode>,
    private val onEpisodeCall: (Episode) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Items are indexed directly, so the index must be below items.size or this throws.
        val episodeItem = items[index]
        Column(
            modifier = Modifier.clickable { onEpisodeCall(episodeItem) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image is resolved from the episode using the Context held by this class.
            DisplaySeriesImage(episodeItem.getImageOfEpisode(context), 0.3f)
            UniversalHeightSpacer()
            // A null title is shown as an empty string.
            Text(
                text = episodeItem.title ?: "",
                modifier = with(Modifier) { fillMaxWidth() },
                textAlign = TextAlign.Center
            )
            UniversalHeightSpacer()
        }
    }
}

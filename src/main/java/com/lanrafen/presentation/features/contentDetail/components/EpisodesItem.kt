/*
 * Draws one episode row by building an EpisodeItem over a one-element list and invoking it at
 * index 0, so the row reuses the same cell that EpisodeItem draws for lists.
 */
package com.lanrafen.presentation.features.contentDetail.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrafen.domain.response.newSectionDetail.Episode

/**
 * One row of the episodes list: the EpisodeItem cell of this episode.
 */
@Composable
fun LazyItemScope.EpisodesItem(episode: Episode, onEpisodeCall: (Episode) -> Unit, context: Context) {
    // Index 0 is always in range here because the list holds exactly this episode.
    with(EpisodeItem(listOf(episode), onEpisodeCall, context)) { invoke(0) }
}

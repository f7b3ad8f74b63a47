/*
 * Fills a lazy list with a fixed expandable description followed by one row per episode. As a
 * function over LazyListScope, an instance can be passed as list content. It reads episodes from
 * the Compose State on each run and hands each one, with the callback and context, to
 * EpisodesItem.
 */
package com.lanrafen.presentation.features.contentDetail.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrafen.domain.response.newSectionDetail.Episode
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2

internal class EpisodesListContent(
    private val episodesItems: State<SectionDetailV2?>,
    private val onEpisodeCall: (Episode) -> Unit,
    private val context: Context
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item(
            content = {
                ExpandableText(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = "This is the header description for the content detail screen. It can provide context or additional information about the content being displayed.",
                    maxLines = 2
                )
            }
        )

        // A null state value, null data or null episode list yields an empty list, leaving only
        // the header item.
        val episodes = episodesItems.value?.data?.episodes ?: emptyList()
            listScope.items(episodes) {
            EpisodesItem(it, onEpisodeCall, context = context)
        }
    }

}

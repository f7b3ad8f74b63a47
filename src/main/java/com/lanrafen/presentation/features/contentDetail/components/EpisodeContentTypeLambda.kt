/*
 * Turns a per-episode content-type function into an index-based one, reading the episode from
 * items.
 */
package com.lanrafen.presentation.features.contentDetail.components

import com.lanrafen.domain.response.newSectionDetail.Episode

class EpisodeContentTypeLambda(
    private val contentType: (Episode) -> Any?,
    private val items: List<Episode>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

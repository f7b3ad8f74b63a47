/*
 * Turns a per-episode key function into an index-based one by reading the episode from items.
 */
package com.lanrafen.presentation.features.contentDetail.components

import com.lanrafen.domain.response.newSectionDetail.Episode

class EpisodeKeyLambda(private val key: (Episode) -> Any?, private val items: List<Episode>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

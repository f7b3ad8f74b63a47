package com.lanrafen.presentation.features.contentDetail.components

/**
 * Yields null for every argument, whatever item it is given.
 */
object NullEpisodeKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}

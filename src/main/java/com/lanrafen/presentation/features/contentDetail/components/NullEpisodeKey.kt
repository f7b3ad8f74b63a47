/*
 * A key function that ignores its item and always returns null.
 */
package com.lanrafen.presentation.features.contentDetail.components

object NullEpisodeKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

/*
 * Key function that ignores its argument and always returns null.
 */
package com.lanrafen.presentation.features.home.components

internal object HomeMainItemsV2NullKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}

package com.lanrafen.presentation.features.subscription

/**
 * Shared empty callback; one object instead of a new lambda per use.
 */
private object RowWithInputAndButtonNoOp : () -> Unit {
    override fun invoke() {}
}

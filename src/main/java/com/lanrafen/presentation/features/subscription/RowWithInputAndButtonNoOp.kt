/*
 * A single shared zero-argument callback whose invocation does nothing.
 */
package com.lanrafen.presentation.features.subscription

internal object RowWithInputAndButtonNoOp : () -> Unit {
    override fun invoke() {}
}

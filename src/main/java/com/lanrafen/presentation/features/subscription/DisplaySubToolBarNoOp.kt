/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package com.lanrafen.presentation.features.subscription

internal object DisplaySubToolBarNoOp : () -> Unit {
    override fun invoke() {}
}

/*
 * A shared callback that does nothing when invoked, usable wherever an action is required.
 */
package com.lanrafen.presentation.features.player.components

object CustomMediaPlayerNoOpAction : () -> Unit {
    override fun invoke() = Unit
}

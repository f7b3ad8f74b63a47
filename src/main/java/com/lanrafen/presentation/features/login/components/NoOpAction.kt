package com.lanrafen.presentation.features.login.components

// Action that does nothing
internal object NoOpAction : () -> Unit {
    /**
     * Shared instance for callbacks that must be given but should do nothing.
     */
    override operator fun invoke() {
        // No-op
    }
}

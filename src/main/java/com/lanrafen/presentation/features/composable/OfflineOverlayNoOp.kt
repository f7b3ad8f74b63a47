package com.lanrafen.presentation.features.composable

// Default action for OfflineOverlay that does nothing.
internal object OfflineOverlayNoOp : () -> Unit {
    /**
     * Singleton, so every default use shares one stable instance.
     */
    override fun invoke() {}
}

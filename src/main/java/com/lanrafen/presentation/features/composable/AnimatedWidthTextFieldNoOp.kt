package com.lanrafen.presentation.features.composable

// Default text callback that ignores the value.
internal object AnimatedWidthTextFieldNoOp : (String) -> Unit {
    /**
     * As an object, every use shares one instance, so defaults compare equal.
     */
    override fun invoke(text: String) {}
}

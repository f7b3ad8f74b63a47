package com.lanrafen.presentation.features.composable

// Forwards each debounced text value to the callback.
internal class AnimatedWidthTextFieldDebounce(
    private val onDebouncedTextChanged: (String) -> Unit,
) : suspend (String) -> Unit {
    /**
     * Never suspends itself; any delay or cancellation comes from the caller.
     */
    override suspend fun invoke(text: String) {
        onDebouncedTextChanged(text)
    }
}

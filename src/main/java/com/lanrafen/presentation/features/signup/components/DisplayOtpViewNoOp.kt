package com.lanrafen.presentation.features.signup.components

/** No-op callback used by `DisplayOtpView`. */
internal object DisplayOtpViewNoOp : () -> Unit {
    /**
     * A single shared object, so every use gets the same callback that does nothing.
     */
    override fun invoke() { }
}

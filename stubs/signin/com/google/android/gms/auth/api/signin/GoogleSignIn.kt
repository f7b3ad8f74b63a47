// Sign-in stand-in (Google Sign-In can't be had here, and sign-in is not rebuilt): the classes and
// members LoginScreen.kt calls. The sign-in screen closes at once and every sign-in ends in a
// failed task with ApiException("sign-in unavailable").
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context)

    /**
     * Ignores data and always returns a failed task, whereas the real method reads the signed-in
     * account or the failure from the intent.
     */
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Task(null, ApiException("sign-in unavailable"))
}

class GoogleSignInClient(context: Context) {
    val signInIntent: Intent = Intent(context, SignInUnavailableActivity::class.java)
}

class GoogleSignInAccount(val idToken: String?)

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(clientId: String) = this
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

/** Answers the sign-in intent with "cancelled" at once. */
class SignInUnavailableActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

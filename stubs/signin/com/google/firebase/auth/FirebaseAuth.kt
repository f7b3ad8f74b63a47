// Sign-in stand-in (Firebase Auth can't be had here, and sign-in is not rebuilt): the classes and
// members LoginScreen.kt calls. Nobody is signed in and every sign-in fails.
package com.google.firebase.auth

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {
    /**
     * Always null here, whereas the real property gives the signed-in user.
     */
    val currentUser: FirebaseUser? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Task(null, ApiException("sign-in unavailable"))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance() = instance
    }
}

class FirebaseUser(val email: String?, val displayName: String?)

class AuthCredential

class AuthResult

object GoogleAuthProvider {
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential()
}

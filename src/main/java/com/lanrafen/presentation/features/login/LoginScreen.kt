/*
 * Renders a login screen that offers email sign-in with a one-time code and Google sign-in,
 * driving a LoginViewModel and navigating to Home once verified. The view model's login, verify,
 * error and loading flows are collected as Compose state. A login response with send set to true
 * switches the view to code entry, and a verified response carrying a profile triggers refresh and
 * navigation. Google sign-in runs an activity, exchanges its ID token for a Firebase credential
 * and passes the Firebase user's email into the same userLogin call the email form uses. View
 * model errors appear in a snackbar and are then cleared.
 */
package com.lanrafen.presentation.features.login

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.R
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.login.components.DisplayLoginView
import com.lanrafen.presentation.features.login.components.DisplayOtpView
import com.lanrafen.presentation.features.login.viewmodel.LoginViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(loginViewModel: LoginViewModel, navController: NavHostController) {
    // Once set to true, this flag is not reset anywhere in this composable, so the code view stays
    // shown for as long as this remembered state lives.
    var showOtp = remember { mutableStateOf(false) }
    val loginState = loginViewModel.login.collectAsState()
    val verifyState = loginViewModel.verify.collectAsState()
    val errorState = loginViewModel.error.collectAsState()
    val email = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The cast requires the composable to be hosted in an Activity context; the Activity also
    // scopes the Firebase completion listener to its lifecycle.
    val context = LocalContext.current as Activity
    val auth = FirebaseAuth.getInstance()

    // Google Sign-In launcher
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, which the catch
            // below reports in the snackbar.
            val account = task.getResult(ApiException::class.java)
            // A null account or null ID token skips sign-in without any message.
            account?.idToken?.let { idToken ->
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(context) { authTask ->
                        if (authTask.isSuccessful) {
                            auth.currentUser?.let {
                                Log.e("iii", "LoginScreen: ${it.email} -- ${it.displayName}")
                                // An empty string is passed when the Firebase user has no email.
                                loginViewModel.userLogin(it.email ?: "")
                            }
                        } else {
                            Log.e("iii", "Firebase Auth failed", authTask.exception)
                        }
                    }
            }
        } catch (e: Exception) {
            Log.e("iii", "Google Sign-In failed", e)
            scope.launch { snackbarHostState.showSnackbar(e.message ?: e.toString()) }
        }
    }

    // GoogleSignInClient setup
    val googleSignInClient = remember {
        // requestIdToken is what makes account.idToken non-null in the launcher; without it, the
        // credential exchange above would never run.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.firebase_auth_token))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(context, gso)
    }

    val loginData = loginState.value.data
    // This is set directly during composition rather than in an effect, and it only ever moves the
    // flag to true.
    if (loginData?.send == true) {
        showOtp.value = true
    }

    val verifyData = verifyState.value.data
    // Run once per verified profile, not on every recomposition.
    LaunchedEffect(verifyData?.profile) {
        if (verifyData?.profile != null) {
            loginViewModel.refresh()
            // The current top entry is popped first, so pressing Back on Home does not return to
            // this screen.
            navController.popBackStack()
            navController.navigate(Screens.Home.route)
        }
    }

    DisplayProgressbar(loginViewModel.isLoading.collectAsState().value)

    // Show Snackbar Error
    LaunchedEffect(key1 = errorState.value) {
        // An empty first value means there is no error. The second value is printed before the
        // first, so a pair of "Bad code" and "Verify" shows " Verify : Bad code". clearError
        // changes the key, so a later identical error launches this effect again.
        if (errorState.value.first.isNotEmpty()) {
            snackbarHostState.showSnackbar(
                " ${errorState.value.second} : ${errorState.value.first}"
            )
            loginViewModel.clearError()
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(blackUniversalBackground)
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start

        ) {
            if (showOtp.value){
                DisplayOtpView({
                    // The code typed by the user (it) is paired with the shared email state, which
                    // the login view writes into.
                    loginViewModel.verifyLogin(email.value, it)
                }, email.value)
            } else {
                DisplayLoginView({
                    Log.e("www", "LoginScreen: login clicked")
                    loginViewModel.userLogin(it)
                }, email, navController) {
                    Log.e("iii", "LoginScreen: gmail ")
                    launcher.launch(googleSignInClient.signInIntent)
                }
            }
        }

        // SnackbarHost
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp),
            snackbar = snackbarLambda
        )
    }
}

/*
 * Runs a two-step signup screen. The signup form sends the user's input through the view model,
 * and once the signup result reports that a code was sent, the screen switches to a code-entry
 * view that verifies with the stored email. A verify result that carries a profile refreshes the
 * view model and replaces this screen with Home. View-model errors appear as a snackbar and are
 * then cleared.
 */
package com.lanrafen.presentation.features.signup

import android.util.Log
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.signup.components.DisplayOtpView
import com.lanrafen.presentation.features.signup.components.DisplaySignupView
import com.lanrafen.presentation.features.signup.viewmodel.SignUpViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun SignUpScreen(
    navController: NavHostController,
    viewmodel: SignUpViewModel,
) {
    // Remembered across recompositions and only ever set to true here, so once the code view
    // appears the form does not return.
    val showOtp = remember { mutableStateOf(false) }
    val signupData = viewmodel.signUp.collectAsState()
    val verifyData = viewmodel.verify.collectAsState()
    val error = viewmodel.error.collectAsState()
    // Shared state: the signup form receives this holder and writes into it, and the code view
    // later reads it for verification.
    val email = remember {
        mutableStateOf("")
    }
    val snackbarHostState = remember { SnackbarHostState() }


    // Checked in the composition body on every recomposition rather than in an effect, so the
    // switch follows the latest collected signup result.
    signupData.value.data?.let {
        if (it.send == true) {
            showOtp.value = true
        }
    }

    verifyData.value.data?.let {
        if (it.profile != null) {
            viewmodel.refresh()
            // Popping first removes this screen from the back stack, so pressing back from Home
            // does not return to signup.
            navController.popBackStack()
            navController.navigate(Screens.Home.route)
        }
    }

    DisplayProgressbar(viewmodel.isLoading.collectAsState().value)
    // Keyed on the whole error pair, so each new value restarts the effect; an empty first element
    // means there is nothing to show.
    LaunchedEffect(error.value) {
        if (error.value.first.isNotEmpty()) {
            snackbarHostState.showSnackbar(message = " ${error.value.second} : ${error.value.first}")
            // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
            // after it has been seen.
            viewmodel.clearError()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = blackUniversalBackground
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if (showOtp.value) {
                DisplayOtpView({
                    viewmodel.verifySignUp(email.value, it)
                }, email.value)
            } else {
                DisplaySignupView(
                    {
                        Log.e("www", "LoginScreen: login clicked")
                        viewmodel.userSignup(it)
                    },
                    email, navController
                )
            }
        }

        // Placed after the Column inside the Box so it draws on top of the content, pinned to the
        // top center.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp),
            snackbar = SignupSnackbarLambda
        )
    }
}

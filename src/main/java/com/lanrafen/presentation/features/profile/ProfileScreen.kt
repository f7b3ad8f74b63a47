/*
 * Lays out the profile page as a full-screen column on the shared black background, with a top
 * section above a bottom section. Both sections get the same profile view model. The top section's
 * buy and login callbacks navigate to the subscription and login routes, while the bottom section
 * is handed the nav controller itself.
 */
package com.lanrafen.presentation.features.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.lanrafen.presentation.features.profile.components.DisplayBottomView
import com.lanrafen.presentation.features.profile.components.DisplayTopView
import com.lanrafen.presentation.features.profile.viewmodel.ProfileViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun ProfileScreen(
    profileViewModel: ProfileViewModel,
    navController: NavHostController
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The view model is passed as the last, positional argument after the two named callbacks.
        DisplayTopView(
            onBuyClicked = { navController.navigate(Screens.Subscription.route) },
            onLoginClicked = { navController.navigate(Screens.Login.route) }, profileViewModel
        )
        DisplayBottomView(profileViewModel, navController)
    }
}

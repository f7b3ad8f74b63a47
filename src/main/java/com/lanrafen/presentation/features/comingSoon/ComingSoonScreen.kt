/*
 * Fills the screen with the shared dark background and centers a coming-soon page whose only
 * action pops the navigation back stack, sending the user back to where they came from.
 */
package com.lanrafen.presentation.features.comingSoon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.lanrafen.presentation.features.comingSoon.components.DisplayComingSoonPage
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun ComingSoonScreen(
    navController: NavHostController
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page receives a plain callback rather than the controller, so its content needs no
        // navigation types; popping returns to whichever destination opened this screen.
        DisplayComingSoonPage(
            onClick = {
                navController.popBackStack()
            }
        )
    }
}

/*
 * Builds the root UI: it collects connectivity from the activity's view model, applies the dark
 * theme, and hosts the navigation graph inside a scaffold. The bottom bar and the graph share one
 * navigation controller. The offline overlay is composed after the scaffold in the same theme
 * content, so it is drawn above the screens.
 */
package com.lanrafen.presentation.features.activities

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.lanrafen.presentation.features.activities.viewmodel.MainActivityViewModel
import com.lanrafen.presentation.features.composable.OfflineOverlay
import com.lanrafen.presentation.navigation.BottomNavigationBar
import com.lanrafen.presentation.navigation.MainNavigation
import com.lanrafen.presentation.theme.LanrafenTheme
import com.lanrafen.presentation.theme.blackUniversalBackground

/**
 * The app's root: every screen sits on a dark background, above the bottom bar, and the offline
 * overlay covers them while the network is lost.
 */
@Composable
fun LanrafenApp(mainActivityViewModel: MainActivityViewModel = hiltViewModel()) {
    // Each change of isConnected recomposes this function and shows or removes the overlay.
    val isConnected by mainActivityViewModel.isConnected.collectAsState()
    LanrafenTheme(darkTheme = true) {
        // One controller serves both the bar and the graph, so the selected tab and the current
        // destination stay in step.
        val navController = rememberNavController()
        // paddingValues is passed to MainNavigation so that content is kept clear of the bottom
        // bar.
        Scaffold(
            bottomBar = { BottomNavigationBar(navController) },
            containerColor = blackUniversalBackground,
            contentColor = Color.White
        ) { paddingValues ->
            MainNavigation(navController, paddingValues)
        }
        // The overlay is shown while isConnected is false and disappears as soon as it turns true.
        OfflineOverlay(isOffline = !isConnected)
    }
}

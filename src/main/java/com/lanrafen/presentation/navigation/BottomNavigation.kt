/*
 * Draws the app's bottom tab bar and moves the shared NavHostController when a tab is tapped. The
 * bar reads the current back-stack entry as Compose state, so each navigation recomposes it. On
 * recomposition, the tab whose route equals the current destination's route is tinted with the
 * selected color. Each tab is a weighted box with its icon pinned to the top and a single-line
 * label pinned to the bottom.
 */
package com.lanrafen.presentation.navigation

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanrafen.presentation.theme.BlueBottomNavigationBackground
import com.lanrafen.presentation.theme.BlueBottomNavigationSelected

@Composable
fun BottomNavigationBar(navController: NavHostController) {
    // List order is the left-to-right order on screen. It differs from the declaration order in
    // BottomNavigationItems. Each route must match a destination in the nav graph, or navigate
    // throws.
    val items = listOf(
        BottomNavigationItems.Home,
        BottomNavigationItems.Search,
        BottomNavigationItems.Category,
        BottomNavigationItems.Tv,

        BottomNavigationItems.Profile

    )

    // navigationBarsPadding lifts the bar above the system navigation bar when the app draws edge
    // to edge.
    BottomNavigation(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        backgroundColor = BlueBottomNavigationBackground
    ) {
        // Observing the back stack as state makes the selected tab follow back presses and
        // navigation started elsewhere, not only taps here.
        val navBackStackEntry = navController.currentBackStackEntryAsState().value
        // This is null before the graph has a destination. Matching is exact string equality, so
        // while a screen outside these five is on top, no tab is highlighted.
        val currentRoute = navBackStackEntry?.destination?.route

        items.forEach { item ->
            val isSelected = currentRoute == item.route
            val contentColor = if (isSelected) {
                BlueBottomNavigationSelected
            } else {
                Color.White
            }

            // weight(1f) splits the row width equally, so each of the five boxes gets a fifth.
            // With a fixed 54.dp height, the icon and the 10.sp one-line label share that space.
            // Long labels are ellipsized instead of wrapping into the icon.
            Box(
                modifier = Modifier
                    .height(54.dp)
                    .weight(1f)
                    .clickable(
                    ) {
                        Log.e("eee", "BottomNavigationBar: "+item.route )
                        // A tap on the tab that is already selected is ignored, so it neither
                        // re-navigates nor disturbs that screen.
                        if (currentRoute != item.route) {
                            navController.navigate(item.route) {
                                // Tabs leave only the start destination below them, saving the
                                // popped tab's state. launchSingleTop reuses the destination when
                                // it is already on top. restoreState brings back any state saved
                                // earlier for that route.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // آیکون در بالای باکس
                Icon(
                    painter = painterResource(id = item.icon),
                    contentDescription = stringResource(id = item.titleRes),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.TopCenter),
                    tint = contentColor
                )

                // متن در پایین باکس
                Text(
                    text = stringResource(id = item.titleRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = contentColor,
                    fontSize = 10.sp, // اندازه فونت
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }
        }
    }
}

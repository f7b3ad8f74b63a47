/*
 * Builds a full-screen favorites view: a toolbar, a tab row and, below it, content chosen by the
 * selected tab index. DisplayFavTabRow receives that index as remembered state and can change it,
 * which recomposes this screen and swaps the content. Favorites are requested from the view model
 * once when the screen enters composition and are read back through its favorites flow.
 */
package com.lanrafen.presentation.features.favorite

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.lanrafen.presentation.features.favorite.components.DisplayCTW
import com.lanrafen.presentation.features.favorite.components.DisplayFavTabRow
import com.lanrafen.presentation.features.favorite.components.DisplayFavorites
import com.lanrafen.presentation.features.favorite.components.TopToolBar
import com.lanrafen.presentation.features.favorite.viewmodel.FavoriteViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun FavoriteScreen(navController: NavHostController, favoriteViewModel: FavoriteViewModel) {

    // The tab index starts at 0, so the favorites list shows first; remember keeps it across
    // recompositions but not after the screen leaves composition.
    val state = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Keyed on Unit, so the load runs once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(key1 = Unit) { favoriteViewModel.loadFavorites() }

        val favoritesState = favoriteViewModel.favorites.collectAsState()

        TopToolBar(onBackPressed = { navController.popBackStack() })

        DisplayFavTabRow(selectedTab = state)

        // Only index 0 shows favorites; any other value falls through to DisplayCTW.
        if (state.intValue == 0) {

            // Each item press builds the detail route by appending the id, so id 42 gives
            // Screens.Detail.route + "/42".
            DisplayFavorites(
                fav = favoritesState,
                onItemPressed = { mediaId ->
                    Log.e("uuu", "DisplayFavorites: $mediaId")
                    navController.navigate(route = Screens.Detail.route + "/$mediaId")
                },
            )

        } else {

            DisplayCTW(onBackPressed = { navController.popBackStack() })

        }

    }

}

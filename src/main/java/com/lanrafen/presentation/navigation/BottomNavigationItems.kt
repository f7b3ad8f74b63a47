/*
 * Describes the bottom-bar tabs, each pairing a navigation route with a label string resource and
 * a drawable icon. Routes are taken from Screens, so the bar and the nav graph compare the same
 * strings. The Tv tab points at the LiveChannel route.
 */
package com.lanrafen.presentation.navigation

import androidx.annotation.StringRes
import com.lanrafen.R

/**
 * The sealed hierarchy fixes the tabs to these objects. BottomNavigationBar lists them by hand, so
 * a new object appears only once it is added to that list.
 */
sealed class BottomNavigationItems(val route: String, @StringRes val titleRes: Int, val icon: Int) {
    data object Home : BottomNavigationItems(
        route = Screens.Home.route,
        titleRes = R.string.bottom_nav_home,
        icon = R.drawable.ic_home
    )

    data object Category : BottomNavigationItems(
        route = Screens.Category.route,
        titleRes = R.string.bottom_nav_category,
        icon = R.drawable.ic_category
    )

    data object Tv : BottomNavigationItems(
        route = Screens.LiveChannel.route,
        titleRes = R.string.bottom_nav_tv,
        icon = R.drawable.ic_navigation_tv
    )

    data object Profile : BottomNavigationItems(
        route = Screens.Profile.route,
        titleRes = R.string.bottom_nav_profile,
        icon = R.drawable.ic_profile
    )

    data object Search : BottomNavigationItems(
        route = Screens.Search.route,
        titleRes = R.string.bottom_nav_search,
        icon = R.drawable.ic_search
    )
}

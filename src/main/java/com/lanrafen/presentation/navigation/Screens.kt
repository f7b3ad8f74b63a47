/*
 * Lists the app's navigation destinations as a sealed set of singleton objects, each carrying the
 * route string it is known by, so a when over Screens can cover every case without an else branch.
 */
package com.lanrafen.presentation.navigation

sealed class Screens(val route: String){
    data object Home : Screens (route = "home")
    data object Category : Screens (route = "category")
    data object Search : Screens (route = "search")
    data object Favorite : Screens (route = "favorite")
    data object Profile : Screens (route = "profile")
    data object Detail : Screens (route = "detail")
    data object Player : Screens (route = "player")
    data object LiveChannel : Screens (route = "liveChannel")
    data object Subscription : Screens (route = "Subscription")
    data object DisplayHtml : Screens (route = "HtmlDisplay")
    data object ComingSoon : Screens(route = "coming soon")
    data object Login : Screens(route = "login")
    data object SignUp : Screens(route = "signUp")
    data object ContactUS : Screens(route = "contactUs")
}

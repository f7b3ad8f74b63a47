/*
 * Builds the app's navigation graph and shows the destination that matches the current route of
 * the given controller, starting at Home. It obtains every screen's view model once, before the
 * graph is built, and hands each screen its view model together with the shared NavHostController,
 * which screens use to move between routes. Two destinations, DisplayHtml and Detail, read one
 * string path argument and pass it on to their screen. The other destinations take no arguments.
 */
package com.lanrafen.presentation.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.lanrafen.presentation.features.category.CategoryScreen
import com.lanrafen.presentation.features.comingSoon.ComingSoonScreen
import com.lanrafen.presentation.features.contactUs.ContactUsScreen
import com.lanrafen.presentation.features.contentDetail.ContentDetailScreen
import com.lanrafen.presentation.features.displayHtml.DisplayHtmlScreen
import com.lanrafen.presentation.features.favorite.FavoriteScreen
import com.lanrafen.presentation.features.home.HomeScreen
import com.lanrafen.presentation.features.liveChannel.LiveChannelScreen
import com.lanrafen.presentation.features.login.LoginScreen
import com.lanrafen.presentation.features.profile.ProfileScreen
import com.lanrafen.presentation.features.search.SearchScreen
import com.lanrafen.presentation.features.signup.SignUpScreen
import com.lanrafen.presentation.features.subscription.SubscriptionScreen
import com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel
import com.lanrafen.presentation.features.contactUs.viewmodel.ContactUsViewModel
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import com.lanrafen.presentation.features.displayHtml.viewmodel.DisplayHtmlViewModel
import com.lanrafen.presentation.features.favorite.viewmodel.FavoriteViewModel
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel
import com.lanrafen.presentation.features.liveChannel.viewmodel.LiveChannelsViewModel
import com.lanrafen.presentation.features.login.viewmodel.LoginViewModel
import com.lanrafen.presentation.features.profile.viewmodel.ProfileViewModel
import com.lanrafen.presentation.features.search.viewmodel.SearchViewModel
import com.lanrafen.presentation.features.signup.viewmodel.SignUpViewModel
import com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel

@Composable
fun MainNavigation(navController: NavHostController, paddingValues: PaddingValues) {
    // All twelve view models are resolved here, outside NavHost. hiltViewModel() therefore binds
    // them to the ViewModelStoreOwner that hosts MainNavigation, not to each destination's
    // back-stack entry. A screen gets the same instance on every visit, and its state outlives
    // popping that destination.
    val homeViewModel: HomeViewModel = hiltViewModel()
    val detailViewModel: DetailViewModel = hiltViewModel()
    val categoryViewModel: CategoryViewModel = hiltViewModel()
    val searchViewModel: SearchViewModel = hiltViewModel()
    val liveChannelsViewModel: LiveChannelsViewModel = hiltViewModel()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val contactUsViewModel: ContactUsViewModel = hiltViewModel()
    val displayHtmlViewModel: DisplayHtmlViewModel = hiltViewModel()
    val favoriteViewModel: FavoriteViewModel = hiltViewModel()
    val loginViewModel:LoginViewModel = hiltViewModel()
    val signUpViewModel:SignUpViewModel = hiltViewModel()
    val subscriptionViewModel: SubscriptionViewModel = hiltViewModel()
    // Home opens first. Applying paddingValues to the host insets every destination by the same
    // amount, so screens need not pad for it themselves.
    NavHost(
        navController = navController,
        startDestination = Screens.Home.route,
        modifier = Modifier.padding(paddingValues)
    ) {
        // Each plain route matches only its exact string, so callers must navigate with the same
        // Screens constant.
        composable(route = Screens.Home.route) {
            HomeScreen(
                homeViewModel = homeViewModel,
                navController = navController
            )

        }

        composable(route = Screens.Search.route){
        SearchScreen(
            searchViewModel = searchViewModel,
            navController = navController
        )
        }

        composable(route = Screens.Category.route){
            CategoryScreen(
                categoryViewModel =categoryViewModel,
                navController = navController
            )

        }

        composable(route = Screens.LiveChannel.route){
            LiveChannelScreen(
                liveChannelsViewModel = liveChannelsViewModel,
                navController = navController
            )

        }

        composable(route = Screens.Profile.route){
            ProfileScreen(
                profileViewModel = profileViewModel,
                navController = navController
            )
        }

        // These arguments are positional, so they bind by the parameter order that LoginScreen
        // declares. The same holds for ContactUs, SignUp and Subscription below, where the
        // controller comes first.
        composable(route = Screens.Login.route) {
            LoginScreen(
                loginViewModel,
                navController
            )
        }

        // ComingSoon is the only destination that receives no view model, just the controller.
        composable(route = Screens.ComingSoon.route) {
                ComingSoonScreen(
                    navController = navController,
                )
        }

        composable(route = Screens.ContactUS.route){
            ContactUsScreen(navController, contactUsViewModel)
        }

        composable(route = Screens.Favorite.route){
            FavoriteScreen(navController = navController, favoriteViewModel = favoriteViewModel)
        }

        composable(route = Screens.SignUp.route){
            SignUpScreen(navController, signUpViewModel)
        }

        composable(route = Screens.Subscription.route){
            SubscriptionScreen(navController, subscriptionViewModel)
        }

        // The template needs a trailing path segment. Navigating to Screens.DisplayHtml.route +
        // "/terms" yields displayType "terms", while the bare route matches nothing. The value is
        // read as a nullable string and passed unchanged to DisplayHtmlScreen.
        composable(
            route = Screens.DisplayHtml.route +
                    "/{displayType}",
            arguments = listOf(navArgument("displayType") { displayTypeArgument() })
        ){ backStackEntry ->
            DisplayHtmlScreen(navController, displayHtmlViewModel, backStackEntry.arguments?.getString("displayType"))
        }

        // For example, navigating to Screens.Detail.route + "/42" puts "42" under itemId. If the
        // arguments bundle is absent, the safe call yields null, and ContentDetailScreen receives
        // that nullable string as is.
        composable(route = Screens.Detail.route+"/{itemId}", arguments = listOf(navArgument("itemId"){
            itemIdArgument()
        })) { backStackEntry ->
            ContentDetailScreen(
                detailViewModel = detailViewModel,
                navController = navController,
                itemId = backStackEntry.arguments?.getString("itemId")
            )
        }
    }

}

/** The display type (AboutUS, Terms, PrivacyPolicies) travels as text. */
fun NavArgumentBuilder.displayTypeArgument() {
    // Declaring the type as a string keeps it in step with the getString read in the DisplayHtml
    // destination.
    type = NavType.StringType
}

/** The item id travels as text; ContentDetailScreen turns it into a number. */
fun NavArgumentBuilder.itemIdArgument() {
    // The argument is declared as a string, matching the getString read in the Detail destination,
    // so any path segment is accepted here without numeric validation.
    type = NavType.StringType
}

/*
 * Builds the Compose UI for the profile screen. DisplayTopView draws a cover image under a dark
 * gradient, with buy and login buttons and, when logged in, the user's email. DisplayBottomView
 * adds a divider and the settings list from DisplaySettingItems, and turns each item click into a
 * navigation route. The Language row opens LanguageDropdown in place, and a picked code goes back
 * through the callbacks to ProfileViewModel, which saves it and restarts the activity. The only
 * local state is the dropdown's expanded flag inside DisplaySettingItems.
 */
package com.lanrafen.presentation.features.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.findActivity
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.core.common.settingItemsList
import com.lanrafen.core.utils.SettingItems
import com.lanrafen.presentation.features.profile.viewmodel.ProfileViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blackWithTransparent
import com.lanrafen.presentation.theme.blueLightDetailBtnBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Emits its divider, spacer and list as siblings with no container of its own, so how they stack
 * depends on the caller's parent layout.
 */
@Composable
fun DisplayBottomView(profileViewModel: ProfileViewModel, navController: NavHostController) {
    val context = LocalContext.current
    // Keyed on context, so findActivity runs again only when the context changes, not on every
    // recomposition; the result is handed to restartApp below.
    val activity = remember(context) { context.findActivity() }

    // The 0.5.dp row filled with blueUniversalBackground acts as the divider line under the
    // spacer.
    Column(modifier = Modifier.fillMaxWidth()) {
        UniversalHeightSpacer()
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(blueUniversalBackground)
        )
    }

    UniversalHeightSpacer(12.dp)

    DisplaySettingItems(
        onItemClick = {
            if (it == SettingItems.ContactUs) {
                navController.navigate(Screens.ContactUS.route)
            } else if (it == SettingItems.Favorites) {
                navController.navigate(Screens.Favorite.route)
            } else {
                // The item is joined to the route through its string form, so the DisplayHtml
                // destination gets that string as the segment after the slash.
                navController.navigate(Screens.DisplayHtml.route + "/" + it)
            }
        },
        onLanguageClick = {
            profileViewModel.saveSelectedLang(it)
            profileViewModel.restartApp(activity)
        }
    )

}


/**
 * Renders a heading and a lazy list of setting items. Language toggles an inline dropdown; any
 * other item is passed to onItemClick. The dropdown reports the chosen code through
 * onLanguageClick.
 */
@Composable
fun DisplaySettingItems(onItemClick: (SettingItems) -> Unit, onLanguageClick: (String) -> Unit) {

    // Remembered, so it survives recomposition but resets to collapsed when this composable leaves
    // the composition; there is one flag for the whole list.
    var isLanguageExpanded by remember { mutableStateOf(false) }

    UniversalHeightSpacer()

    Text(
        stringResource(R.string.application_setting),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp),
        color = whiteTextWithTransparent,
        fontSize = 11.sp
    )

    UniversalHeightSpacer(24.dp)

    LazyColumn(
        modifier = Modifier.fillMaxWidth()

    ) {
        // Built inside the LazyColumn content lambda, so each rebuild of the list content calls
        // settingItemsList again.
        val settingItems = settingItemsList()
        // The index is ignored; each item is compared by equality with SettingItems constants to
        // pick its behaviour.
        itemsIndexed(settingItems) { _, it ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(it.backgroundColor)
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()

                        .clickable {
                            // Language never reaches onItemClick, so DisplayBottomView's
                            // navigation branch is never asked to route it.
                            if (it == SettingItems.Language) {
                                isLanguageExpanded = !isLanguageExpanded;
                            } else {
                                onItemClick(it)
                            }
                        }
                        .background(it.backgroundColor),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {


                    // Items whose icon is 0 get no Icon, and their text starts right at the row's
                    // edge with only its own 10.dp padding.
                    if (it.icon != 0) {
                        Icon(
                            painter = painterResource(id = it.icon),
                            contentDescription = it.title.toString(),
                            modifier = Modifier.padding(start = 10.dp),
                            tint = Color.Unspecified,
                        )
                    }

                    // The title is a string resource id, resolved here. weight(1F) makes the text
                    // take all the width the optional icon leaves.
                    Text(
                        stringResource(it.title),
                        modifier = Modifier
                            .weight(1F)
                            .padding(10.dp),
                        fontSize = 12.sp
                    )
                }

                // Shown only under the Language row while expanded, inside the same item Column,
                // so rows below it move down.
                if (it == SettingItems.Language && isLanguageExpanded) {
                    LanguageDropdown(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .background(
                                blueLightDetailBtnBackground,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        onLanguageClick = { selectedLang ->
                            isLanguageExpanded = false
                            onLanguageClick(selectedLang)
                        }
                    )
                }
            }
        }


    }
}

/**
 * Lists four fixed language entries. Each passes a two-letter code, "ar", "en", "fa" or "fr", to
 * onLanguageClick. The caller's modifier styles the outer Column.
 */
@Composable
fun LanguageDropdown(
    modifier: Modifier,
    onLanguageClick: (String) -> Unit
) {
    Column(modifier = modifier) {

        // padding comes before clickable in the chain, so the 8.dp margin around each entry does
        // not respond to taps.
        Text(
            text = "(Ar) \u0627\u0644\u0639\u0631\u0628\u06cc\u0651\u0629",
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clickable { onLanguageClick("ar") }
        )

        Text(
            text = "(En) English ",
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clickable { onLanguageClick("en") }
        )

        Text(
            text = "(Fa) \u0641\u0627\u0631\u0633\u06cc",
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clickable { onLanguageClick("fa") }
        )

        Text(
            text = "(Fr) Français",
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clickable { onLanguageClick("fr") }
        )
    }
}


/**
 * Draws the header: image, gradient overlay and, pinned to the bottom, the buy and login buttons
 * plus the email line.
 */
@Composable
fun DisplayTopView(
    onBuyClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    viewModel: ProfileViewModel
) {

    // Height comes from screenHeightPercentage(0.3F). Children of this Box are drawn in order, so
    // later children paint over earlier ones.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeightPercentage(0.3F))
            .background(blackUniversalBackground),
        contentAlignment = Alignment.TopStart
    ) {


        Image(painter = painterResource(R.drawable.login_cover), "", contentScale = ContentScale.Crop)


        // Placed after the Image so the gradient from blackWithTransparent to black darkens the
        // cover, mostly toward the bottom where the buttons sit.
        Box(
            modifier = Modifier
                .fillMaxSize()

                .background(
                    Brush.verticalGradient(
                        listOf(
                            blackWithTransparent,
                            Color.Black
                        )
                    )
                )
        )

        // BottomCenter pins the buttons to the lower edge of the header whatever the image size.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The rounded blue background is applied before clickable, so the ripple covers the
            // same area as the visible button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(bluePrime, RoundedCornerShape(8.dp))
                    .clickable {
                        onBuyClicked()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    stringResource(R.string.buy_subscription),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp), textAlign = TextAlign.Center
                )
            }

            UniversalHeightSpacer(8.dp)

            // The login row is built the same way as the buy row and is drawn whether or not the
            // user is logged in.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(blueUniversalBackground, RoundedCornerShape(8.dp))
                    .clickable {
                        onLoginClicked()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    stringResource(R.string.login),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    textAlign = TextAlign.Center
                )
            }
            // The email line appears only when isUserLoggedIn is true; a null userEmail shows as
            // an empty line of text.
            if (viewModel.isUserLoggedIn()) {
                Text(
                    viewModel.userEmail ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = whiteTextWithTransparent,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Bottom spacing that keeps the last element clear of the header's lower edge.
            UniversalHeightSpacer(32.dp)

        }
    }
}

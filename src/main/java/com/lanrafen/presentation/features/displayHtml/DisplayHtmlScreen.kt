/*
 * Shows HTML content of the given type as styled text in a scrollable black column. A single load
 * is started through the view model, and its content, loading and error state flows drive what is
 * drawn. The text shown is the entry for the view model's selected language. Pressing back calls
 * refresh on the view model before popping the back stack.
 */
package com.lanrafen.presentation.features.displayHtml

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.displayHtml.components.HtmlStyledText
import com.lanrafen.presentation.features.displayHtml.viewmodel.DisplayHtmlViewModel
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun DisplayHtmlScreen(
    navController: NavHostController,
    viewModel: DisplayHtmlViewModel,
    type: String?
) {

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition. A later change of type is not picked up.
    LaunchedEffect(Unit) {
        viewModel.getHtmlToDisplay(type)

    }
    // Refresh runs first, and only then is the screen removed from the back stack.
    BackHandler() {
        viewModel.refresh()
        navController.popBackStack()
    }
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Collecting these state flows recomposes the column whenever the content, the loading
        // flag or the error flag changes.
        val text = viewModel.htmlObject.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val isError = viewModel.isError.collectAsState()
        UniversalHeightSpacer()
        DisplayProgressbar(isLoading.value)
        if (isError.value)
            Log.e("uuu", "DisplayHtmlScreen:ERROR  ", )
        // While data is null or empty, only the spacers and the progress bar are drawn.
        if ((text.value.data ?: emptyList()).isEmpty()) {

        } else {
            // Takes the entry for the selected language. A missing entry or null text renders as
            // an empty string.
            val displayedText = text.value.getItemsByLang(viewModel.getSelectedLang())?.text ?: ""
            Log.e("uuu", "DisplayHtmlScreen: " + displayedText)
            HtmlStyledText(
                displayedText, modifier = Modifier
                    .fillMaxSize()
                    .padding(6.dp)
            )
        }
        UniversalHeightSpacer()

    }
}

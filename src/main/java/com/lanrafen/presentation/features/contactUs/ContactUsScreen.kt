/*
 * Renders the contact-us page as a full-size dark column that reads the view model's contact and
 * FAQ state flows. It shows the contact HTML for the saved language first, then the FAQ list. Each
 * section is left out while its data list is null or empty, so at first only the spacers appear.
 * The sections show up once the flows emit loaded responses and the body recomposes.
 */
package com.lanrafen.presentation.features.contactUs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.features.composable.HtmlText
import com.lanrafen.presentation.features.contactUs.components.DisplayContactUsItems
import com.lanrafen.presentation.features.contactUs.viewmodel.ContactUsViewModel
import com.lanrafen.presentation.theme.blackUniversalBackground

@Composable
fun ContactUsScreen(
    navController: NavHostController,
    contactUsViewModel: ContactUsViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blackUniversalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val contactState = contactUsViewModel.contactUs.collectAsState()
        val faqState = contactUsViewModel.faq.collectAsState()
        // A plain getter that re-reads the saved preference each time this body recomposes; it is
        // not a State object that Compose observes.
        val selectedLang = contactUsViewModel.selectedLang

        UniversalHeightSpacer()
        // This only checks that some contact entries exist; getContactByLang still returns empty
        // text when no entry's languageFlag matches the language.
        contactState.value.data.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            val contactText = contactUsViewModel.getContactByLang(
                contactUsViewModel.selectedLang
            )
            HtmlText(text = contactText, modifier = Modifier.padding(6.dp))
        }

        UniversalHeightSpacer()

        faqState.value.data?.data.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            // The view model is passed along so the items can reach its expansion state, together
            // with the language read above.
            DisplayContactUsItems(faqState.value.data?.data ?: emptyList(), contactUsViewModel,selectedLang)
        }
    }
}

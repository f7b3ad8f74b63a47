/*
 * Renders FAQ entries as bordered, tappable cards in a lazily composed column. The text for each
 * card comes from the item's entry for the given lang. Its open or closed state is not kept in the
 * card but looked up in ContactUsViewModel by item id, so the click handler and the expansion
 * check must map ids the same way. A card always shows an icon and the title, and adds the answer
 * beneath them while the view model reports its id as expanded.
 */
package com.lanrafen.presentation.features.contactUs.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.domain.response.faq.DataX
import com.lanrafen.presentation.features.contactUs.viewmodel.ContactUsViewModel
import com.lanrafen.presentation.theme.blueTextWithTransparent
import com.lanrafen.presentation.theme.cardShape
import com.lanrafen.presentation.theme.containerColorTransparent
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Draws one card per item in list, its header row showing the question (title). Tapping a card
 * asks contactUsViewModel to toggle it, and an expanded card shows the answer (description) below.
 */
@Composable
fun DisplayContactUsItems(
    list: List<DataX>,
    contactUsViewModel: ContactUsViewModel,
    lang: String
) {
    // The outer 6 dp padding plus each card's own 6 dp padding puts 12 dp between the list edge
    // and a card border, and 12 dp between neighbouring cards.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp)
    ) {
        // No key is given, so items are identified by position; expansion still follows the item
        // because it is looked up by id, not by slot. In the card modifier, padding comes before
        // border so the gap lies outside the outline, and clip comes before clickable so the touch
        // ripple stays inside cardShape. A null id is passed as 0, so it toggles and reads the
        // same entry as an item whose id is 0.
        items(list) { item ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(6.dp)
                    .border(3.dp, color = blueTextWithTransparent, shape = cardShape)
                    .clip(cardShape)
                    .clickable { contactUsViewModel.toggleExpanded(item.id ?: 0) },
                colors = CardDefaults.cardColors(containerColor = containerColorTransparent),
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // The row splits its width by weight: on a 300 dp row the icon column gets 105
                    // dp (0.35) and the title column 195 dp (0.65).
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(0.35f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                modifier = Modifier
                                    .weight(0.5f)
                                    .wrapContentSize(),
                                painter = painterResource(R.drawable.contact_us_icon),
                                contentDescription = "Contact Us Icon",
                                tint = blueTextWithTransparent
                            )
                        }
                        Column(
                            modifier = Modifier.weight(0.65f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A missing entry for lang or a null title yields an empty string,
                            // leaving a card with only the icon in its header.
                            val title = item.getFaqByLang(lang)?.title ?: ""
                            Text(
                                text = title,
                                color = whiteTextWithTransparent,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // Expansion is read from the view model's expanded ids, which the card's click
                    // toggles.
                    if (contactUsViewModel.isExpanded(item.id ?: 0)) {
                        // Visibility is fixed at true, so showing and hiding follow the enclosing
                        // if, and collapsing removes this block at once rather than through an
                        // exit transition.
                        AnimatedVisibility(true) {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The spacers before and after the answer separate it from the
                                // header row and from the card's bottom edge.
                                UniversalHeightSpacer()
                                // The answer fills the card width and is left-aligned.
                                val description = item.getFaqByLang(lang)?.description ?: ""
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 4.dp),
                                    text = description,
                                    color = whiteTextWithTransparent,
                                    fontSize = 12.sp
                                )
                                UniversalHeightSpacer()
                            }
                        }
                    }

                }
            }
        }

    }
}

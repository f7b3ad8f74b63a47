/*
 * Composes one subscription plan as a rounded card. The plan is turned into a UI model for the
 * given language, then laid out from top to bottom as an icon, name and price row, a pay button
 * and a rules note. The pay button hands the item to DisplaySubscriptionInfoItemClick together
 * with onItemClick, so the caller learns which plan was chosen.
 */
package com.lanrafen.presentation.features.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.domain.response.plans.Data
import com.lanrafen.presentation.features.composable.UniversalBtnWithOutIcon
import com.lanrafen.presentation.features.subscription.dto.toUIModel
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Draws one plan card, converting the plan with lang each time it composes.
 */
@Composable
fun SubscriptionPlanItem(plan: Data, lang: String, onItemClick: (Int) -> Unit) {
    val item = plan.toUIModel(lang)
    // The card has no padding of its own; its inner row, button and note each add 12dp at the
    // sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = blueUniversalBackground, shape = RoundedCornerShape(12.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacers of the shared height set the vertical gaps between the header row, the button
        // and the note.
        UniversalHeightSpacer()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Color.Unspecified as tint keeps the drawable's own colours instead of painting it in
            // the current content colour; the empty description gives the icon no spoken label.
            Icon(
                painterResource(R.drawable.ic_sub_play), contentDescription = "",
                tint = Color.Unspecified
            )
            UniversalWidthSpacer()
            // A null name shows as an empty bold text rather than failing.
            Text(text = item.name ?: "", fontWeight = FontWeight.Bold)
            // The weighted spacer takes the leftover width, so the name stays at the start and the
            // price goes to the far end.
            Spacer(Modifier.weight(1f))
            // Price and symbol are joined by two spaces; a missing part leaves an empty string, so
            // a null symbol shows as "10  ".
            val text = buildAnnotatedString {
                append(item.price ?: "")
                append("  ")
                append(item.symbol ?: "")
            }
            // The same bold weight as the name keeps both ends of the row alike.
            Text(text = text, fontWeight = FontWeight.Bold)
        }
        // The pay button below is padded 12dp at each side and 6dp above and below, inside the
        // card's full width.
        UniversalHeightSpacer()
        // Pressing pay passes the item's id, or 0 when it has none.
        UniversalBtnWithOutIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp, 6.dp), strId = stringResource(R.string.pay),
            backgroundColor = bluePrime, onItemClick = DisplaySubscriptionInfoItemClick(item, onItemClick)
        )
        UniversalHeightSpacer()
        // Thin 12sp text in the translucent white keeps the rules note visually below the price
        // and the button.
        Text(
            stringResource(R.string.accept_rules),
            Modifier.padding(12.dp),
            color = whiteTextWithTransparent,
            fontSize = 12.sp, fontWeight = FontWeight.Thin
        )
        UniversalHeightSpacer()
    }
    // This spacer sits outside the card's Column, leaving a gap before the next card.
    UniversalHeightSpacer()
}

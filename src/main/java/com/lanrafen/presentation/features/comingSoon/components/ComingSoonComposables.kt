/*
 * Builds the body of the coming-soon page as a centered column: an icon, a title, a dimmer
 * explanatory line and a rounded blue button. All text comes from string resources. The caller
 * decides what a button press does through onClick, so the page keeps no state of its own.
 */
package com.lanrafen.presentation.features.comingSoon.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

@Composable
fun DisplayComingSoonPage(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colors instead of
        // taking the content color.
        Icon(
            painter = painterResource(R.drawable.ic_coming_soon),
            contentDescription = "",
            modifier = Modifier.size(64.dp),
            tint = Color.Unspecified
        )

        UniversalHeightSpacer()

        // Full width plus TextAlign.Center centers the title across the whole column, not just
        // within its own text bounds; the 8.dp padding applies on every side.
        Text(
            text = stringResource(R.string.title_coming_soon),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // The subtitle has no padding of its own, so it sits right under the title's bottom
        // padding; its semi-transparent color sets it apart from the title.
        Text(
            text = stringResource(R.string.title_coming_soon_txt),
            modifier = Modifier.fillMaxWidth(),
            color = whiteTextWithTransparent,
            textAlign = TextAlign.Center
        )

        // A wider 32.dp gap separates the text block from the button.
        UniversalHeightSpacer(32.dp)

        // Custom button labelled with the home page text, invokes onClick
        Box(
            modifier = Modifier
                .width(screenWidthPercentage(0.4f))
                .background(bluePrime, RoundedCornerShape(8.dp))
                .clickable { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // The label fills the box width and centers its text, which puts it in the middle of
            // the button; its padding gives the button its height, since the Box sets none.
            Text(
                text = stringResource(R.string.home_page),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}

package com.lanrafen.presentation.features.player.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

@Composable
fun DisplayErrorForPlayer(
    error:Pair<Boolean, String>,
    onRefreshClick:()->Unit,
    onHomePageClick:()->Unit
) {
    // Runs on every recomposition, so this can log more than once for the same error. Only the
    // Boolean is logged; it plays no part in what is shown.
    Log.e("TAG", "DisplayErrorForPlayer: ${error.first}" )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                blackUniversalBackground,
                RoundedCornerShape(16.dp)
            )
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // An unspecified tint keeps the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = "",
            modifier = Modifier
                .size(64.dp),
            tint = Color.Unspecified
        )
        UniversalHeightSpacer()
        Text(
            text = stringResource(R.string.error_getting_data),
            color = Color.White,
            fontSize = 15.sp,
            textAlign = TextAlign.Center)
        UniversalHeightSpacer()
        // Shows the localized "error" label, then " : ", then the raw message from error.second.
        // An empty message still leaves the label and colon visible.
        Text(
            text = buildAnnotatedString { append(stringResource(R.string.error)+" : ");append("${error.second}") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = whiteTextWithTransparent,
            fontSize = 12.sp,
            textAlign = TextAlign.Center)
        UniversalHeightSpacer()
        Row(
            modifier = Modifier
                .fillMaxWidth(0.6f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each button is 20% of the screen width, e.g. 80dp on a 400dp screen. The two
            // together take 40%, and SpaceEvenly spreads the rest of the Row's 60% of the parent
            // width. If the screen share grows past the Row's width, the buttons lose their
            // spacing.
            Box(modifier = Modifier
                .width(screenWidthPercentage(.2f))
                .background(bluePrime, RoundedCornerShape(8.dp))
                .clickable { onHomePageClick() }, contentAlignment = Alignment.TopStart){
                // The label fills the box and is centered, so the box's TopStart alignment has no
                // visible effect.
                Text(
                    text = stringResource(R.string.home_page),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp), textAlign = TextAlign.Center)
                }
            Box(modifier = Modifier
                .width(screenWidthPercentage(.2f))
                .background(blueUniversalBackground, RoundedCornerShape(8.dp))
                .clickable { onRefreshClick() }, contentAlignment = Alignment.TopStart){
                Text(
                    text = stringResource(R.string.try_again),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp), textAlign = TextAlign.Center)
                }
        }
    }
}

package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Screen listing the reportable bugs; loads them once when first shown.
 */
@Composable
fun DisplayReport(
    playerViewModel: PlayerViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    // Keyed on Unit, so the load runs once each time this screen enters composition, not on every
    // recomposition. Leaving and returning runs it again.
    LaunchedEffect(Unit) {
        playerViewModel.bugsList(context)
    }

    val bugItems = playerViewModel.bugItems

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blueUniversalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        UniversalHeightSpacer()

        // Padding comes before clickable, so the outer 12dp is not part of the tap area for going
        // back.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .clickable { onBack() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Reuses the down-arrow drawable. Rotating it -90 degrees turns it counterclockwise to
            // point right. Color.Unspecified keeps the drawable's own colors.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.rotate(-90f),
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(id = R.string.report_bug),
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                textAlign = TextAlign.End,
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(whiteTextWithTransparent)
                .height(1.dp)
        )

        Text(
            text = stringResource(id = R.string.report_bug_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        UniversalHeightSpacer()

        // weight(1f) gives the list only the height left over after the header and button. Without
        // it, a long list would push the Send button off screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(6.dp)
        ) {
            items(bugItems) { item ->
                displayReportItem(item, playerViewModel)
            }
        }

        UniversalHeightSpacer()

        Button(
            onClick = {
                println("Sending bugs: ${playerViewModel.selectedBugs}")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 4.dp)
        ) {
            Text(text = "Send")
        }
    }
}

/**
 * Top-level state shared by every caller in the process and lost when the process ends. It starts
 * at 5, and the setter stores any Int with no range check.
 */
private var SelectedQuality = 5
fun getSelectedQuality(): Int {
    return SelectedQuality
}

fun setSelectedQuality(quality: Int) {
    SelectedQuality = quality
}

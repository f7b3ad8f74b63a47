/*
 * Shows the live-channel screen from the view model's state flows and supports pull-to-refresh.
 * The loading, channel and refreshing flows are collected as Compose state, so every new emission
 * recomposes the screen. Pulling down calls refresh() on the view model, and its isRefreshing flow
 * drives both the gesture state and the indicator. The title, detail and list appear only when
 * channel items exist. Tapping the live detail goes to the coming-soon route.
 */
package com.lanrafen.presentation.features.liveChannel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController

import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.toPersian
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.composable.DisplayTitleText
import com.lanrafen.presentation.features.liveChannel.components.DisplayLiveChannels
import com.lanrafen.presentation.features.liveChannel.components.DisplayLiveDetail
import com.lanrafen.presentation.features.liveChannel.viewmodel.LiveChannelsViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveChannelScreen(
    liveChannelsViewModel: LiveChannelsViewModel,
    navController: NavHostController
) {


    val isLoading = liveChannelsViewModel.isLoading.collectAsState()
    val liveChannels = liveChannelsViewModel.liveChannels.collectAsState()

    // Pull to refresh state
    val isRefreshing = liveChannelsViewModel.isRefreshing.collectAsState()
    // The refreshing flag comes from the view model rather than from local state, so the indicator
    // stays visible until the view model sets isRefreshing back to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { liveChannelsViewModel.refresh() }
    )


    // This is called as a sibling of the Box rather than inside it, so the progress bar is not a
    // child of the pull-refresh container.
    DisplayProgressbar(isLoading.value)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .pullRefresh(pullRefreshState)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the list is empty, the Box keeps only its background and the refresh indicator.
            if (liveChannels.value.content.contentItem.isNotEmpty()) {

                UniversalHeightSpacer()

                // The count is turned into a string and passed through toPersian before it fills
                // the resource placeholder. For example, three items give "3", which goes through
                // toPersian.
                DisplayTitleText(
                    text = stringResource(R.string.numberOfLiveChannels, toPersian(liveChannels.value.content.contentItem.size.toString())),
                    textAlign = TextAlign.Center
                )

                UniversalHeightSpacer()

                DisplayLiveDetail {
                    navController.navigate(Screens.ComingSoon.route)
                }

                UniversalHeightSpacer()

                // This gets the whole collected value, not just its contentItem list.
                DisplayLiveChannels(liveChannel = liveChannels.value)
            }
        }

        // Pull to refresh indicator
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

}

/*
 * Shows the home feed as a full-screen black box with pull-to-refresh around a lazy list, holding
 * an optional slider followed by one row per section. Four HomeViewModel flows are collected as
 * Compose state, so each emission recomposes the screen. The first composition calls loadHomeData,
 * and a pull calls refresh. Clicks open the detail route with the clicked value appended as a path
 * segment, or open the coming-soon route for "show all".
 */
package com.lanrafen.presentation.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.home.components.HomeMainItemsV2
import com.lanrafen.presentation.features.home.components.HomeSlider
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel, navController: NavHostController,
) {
    val isLoading = homeViewModel.isLoading.collectAsState()
    val sliderVideos = homeViewModel.slider.collectAsState()
    val sectionVideos = homeViewModel.section.collectAsState()
    val isRefreshing by homeViewModel.isRefreshing.collectAsState()
    // The gesture only calls refresh; the indicator stays shown until the isRefreshing flow emits
    // false again.
    val pullRefreshState = rememberPullRefreshState(
        isRefreshing,
        onRefresh = { homeViewModel.refresh() }
    )

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        homeViewModel.loadHomeData()
    }
    DisplayProgressbar(isLoading.value)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Comparing with true treats a null list the same as an empty one, so no slider item
            // is added in either case.
            if (sliderVideos.value.sliderItem?.isNotEmpty() == true) {
                item {
                    HomeSlider(
                        sliders = sliderVideos.value.sliderItem ?: emptyList(),
                        lang = homeViewModel.getSelectedLang(),
                        onItemClicked = {
                            navController.navigate("${Screens.Detail.route}/${it}")
                        },
                        onListClicked = {
                            homeViewModel.toggleFavorite(it)
                        },
                        viewModel = homeViewModel
                    )
                }
            }

            // orEmpty then takeIf turns both a null and an empty section list into null, so the
            // let below adds no rows.
            val data = sectionVideos.value.data?.data.orEmpty().takeIf { it.isNotEmpty() }

            data?.let {
                itemsIndexed(
                    items = it
                ) { _, item ->
                    HomeMainItemsV2(
                        item = item,
                        onItemClicked = { navController.navigate("${Screens.Detail.route}/${it}") },
                        lang = homeViewModel.getSelectedLang(),
                        onShowAll = {
                            navController.navigate(Screens.ComingSoon.route)
                        }
                    )
                }
            }


        }

        // Declared after the LazyColumn inside the Box, so it draws on top of the list, centred at
        // the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }


}

/*
 * Builds the content detail screen from DetailViewModel state flows: a header with share, favorite
 * and watch actions, a tab row, and a body chosen by the selected tab (description, related
 * content, or seasons with episodes), all inside a pull-to-refresh box. When itemId first arrives
 * or changes, it loads the details and favorite status; the back gesture pops the navigation stack
 * and then calls refresh on the view model. Which season is chosen and whether each dialog is open
 * are local remembered state. Choosing a season in SeasonsDialog loads that season's first episode
 * page, EpisodesDialog asks for later pages, and both the dialog and the episode list read the
 * same episodesItems state.
 */
package com.lanrafen.presentation.features.contentDetail

import android.util.Log
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.core.common.DetailDescription
import com.lanrafen.core.common.DetailEpisodes
import com.lanrafen.core.common.DetailRelative
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.domain.response.contentDetail.Season
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.composable.calculateHeightPercentages
import com.lanrafen.presentation.features.contentDetail.components.DisplayDescription
import com.lanrafen.presentation.features.contentDetail.components.DisplayEpisodeItem
import com.lanrafen.presentation.features.contentDetail.components.DisplayRelativeContent
import com.lanrafen.presentation.features.contentDetail.components.DisplaySeasonInfo
import com.lanrafen.presentation.features.contentDetail.components.DisplayTabRow
import com.lanrafen.presentation.features.contentDetail.components.DisplayTrailer
import com.lanrafen.presentation.features.contentDetail.components.EpisodesDialog
import com.lanrafen.presentation.features.contentDetail.components.SeasonsDialog
import com.lanrafen.presentation.features.contentDetail.components.UpperDetailView
import com.lanrafen.presentation.features.contentDetail.components.navigateToPlayer
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContentDetailScreen(
    detailViewModel: DetailViewModel,
    navController: NavHostController,
    itemId: String?
) {
    val combinedDetail by detailViewModel.combinedDetail.collectAsState()
    // Kept as a State object rather than a delegated value because the whole State is passed to
    // EpisodesDialog, which then sees each new page as it arrives.
    val episodesItems = detailViewModel.episodesItems.collectAsState()
    val isLoading by detailViewModel.isLoading.collectAsState()
    // Passed to UpperDetailView as a State, the same way as episodesItems.
    val isFavorite = detailViewModel.isFavorite.collectAsState()
    val isRefreshing by detailViewModel.isRefreshing.collectAsState()
    // Starts on the description tab for one frame; the isSeries effect inside the Box then sets
    // the real starting tab.
    val selectedTab = remember { mutableIntStateOf(DetailDescription) }
    val showAllEpisodeDialog = remember { mutableStateOf(false) }
    val showSeasonsDialog = remember { mutableStateOf(false) }
    // Holds the season picked in SeasonsDialog; until one is picked, onEachCall treats an id of 0
    // as meaning no choice was made.
    val selectedSeasons = remember { mutableStateOf(Season()) }
    val context = LocalContext.current
    // A pull gesture reloads the media; a null itemId is sent as "0".
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { detailViewModel.refreshMedia(itemId?:"0") } // Trigger refresh action
    )
    DisplayProgressbar(isLoading)

    // Keyed on itemId, so the loads run once per id and again only when the id changes, not on
    // every recomposition.
    LaunchedEffect(key1 = itemId) {
        detailViewModel.loadAllDetails(itemId.toString())
        // itemId must be numeric text, since toInt() throws on anything else; a null id becomes 0.
        detailViewModel.loadFavoriteStatus(itemId?.toInt()?:0)
    }
    BackHandler {
        navController.popBackStack()
        detailViewModel.refresh()
    }



    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
        ) {

        // Runs when isSeries is known or changes, so the tab starts at 2 (seasons and episodes) for
        // a series and 0 (description) otherwise, and a tab chosen afterwards stays.
        LaunchedEffect(combinedDetail?.content?.data?.isSeries) {
            selectedTab.value = if(combinedDetail?.content?.data?.isSeries == true) DetailEpisodes else DetailDescription
        }

        // Only the upper share of the screen height is used, to size the header.
        val (upperPercentage, _) = calculateHeightPercentages()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    blackUniversalBackground
                )
        ) {

            item {
                UpperDetailView(
                    data = combinedDetail,
                    lang = detailViewModel.selectedLang,
                    firstHeight = upperPercentage,
                    onShareClick = {
                        navController.navigate(Screens.ComingSoon.route)
                    },
                    onFavClick = {
                                      detailViewModel.toggleFavorite(combinedDetail?.content?.data)
                    },
                    onWatchClick = {
                        val link = if (combinedDetail?.content?.data?.isSeries == true) {
                            detailViewModel.getLastEpisodeLink(context)
                        } else {
                            combinedDetail?.content?.data?.getVideoLink(context)
                        }
                        Log.e("yyy", "ContentDetailScreen: " + link)
                        navigateToPlayer(link,context)
                    },
                    isFav = isFavorite
                )
            }


            item {
                // isSeries is passed so the tab row can decide which tabs to offer.
                DisplayTabRow(selectedTab,combinedDetail?.content?.data?.isSeries)
            }
            // Each tab adds different items to the same LazyColumn, and a tab value not matched
            // here adds no body at all.
            when (selectedTab.value) {
                DetailDescription -> {
                    item {
                        DisplayDescription(
                            detail = combinedDetail,
                            lang = detailViewModel.selectedLang
                        )
                    }
                }

                DetailRelative -> {

                    item {
                        DisplayRelativeContent(
                            combinedDetail?.relative?.content?.contentItem ?: listOf(),detailViewModel.selectedLang
                        )
                    }


                }

                DetailEpisodes -> {

                    // The season picker, the trailer and their spacers share one lazy item, so
                    // they scroll as a single block above the episode rows.
                    item {
                        UniversalHeightSpacer(24.dp)
                        DisplaySeasonInfo(
                            onSeasonClick = {
                                showSeasonsDialog.value = true
                            },
                            onAllEpisodeClick = {
                                showAllEpisodeDialog.value = true
                            },
                            selectedSeasons = selectedSeasons.value,
                            lang = detailViewModel.selectedLang
                        )

                        UniversalHeightSpacer()

                        // The trailer opens the same video link that the watch button uses for
                        // content that is not a series.
                        DisplayTrailer(onTrailerClick = {
                            Log.e("yyy", "ContentDetailScreen: "+ combinedDetail?.content?.data?.getVideoLink(context) )

                            navigateToPlayer(combinedDetail?.content?.data?.getVideoLink(context),context)
                        })

                        UniversalHeightSpacer()



                    }
                    // Each episode gets its own lazy item, and its position in the list is passed
                    // along with the selected season.
                    itemsIndexed(episodesItems.value?.data?.episodes ?: emptyList()){index, episode ->



                        DisplayEpisodeItem(selectedSeasons.value, episode, index,detailViewModel.selectedLang)
                    }
                }

            }


        }

        // Declared last in the Box, so it draws above the list.
        PullRefreshIndicator(refreshing = isRefreshing, state = refreshState, modifier = Modifier.align(Alignment.TopCenter))
    }
    // The dialogs sit outside the Box and appear only while their flags are true; each dialog's
    // dismiss callback clears its own flag.
    if (showAllEpisodeDialog.value){
        EpisodesDialog(
            onDismiss = {
                showAllEpisodeDialog.value = false
            },
            onEachCall = {
                if (it > DetailViewModel.FIRST_PAGE){
                    // Pages after the first are fetched for the season on show: the one chosen in
                    // SeasonsDialog, else the first season, whose episodes load with the detail.
                    val seasonId = selectedSeasons.value.id.takeIf { it != 0 }
                        ?: combinedDetail?.content?.data?.season?.first()?.id

                    detailViewModel.getEpisodesAt(seasonId.toString(), it)
                }

            },
            onEpisodeCall = {
                navigateToPlayer(it.getVideoLinkForSeries(context),context)
            },
            episodesItems = episodesItems,
            lang = detailViewModel.selectedLang

        )
    }
    if (showSeasonsDialog.value){
        SeasonsDialog(
            onDismiss = {
                showSeasonsDialog.value = false
            },
            seasons = combinedDetail?.content?.data?.season,
            onSeasonClick = {
                showSeasonsDialog.value = false
                selectedSeasons.value = it
                detailViewModel.getEpisodesAt(it.id.toString(),DetailViewModel.FIRST_PAGE,true)
            }, lang = detailViewModel.selectedLang
        )
    }
}

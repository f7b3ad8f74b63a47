package com.lanrafen.presentation.features.contentDetail.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrafen.R
import com.lanrafen.core.common.ACTIVITY_EXTRA
import com.lanrafen.core.common.DetailDescription
import com.lanrafen.core.common.DetailEpisodes
import com.lanrafen.core.common.DetailRelative
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.toPersian
import com.lanrafen.domain.response.content.ContentItem
import com.lanrafen.domain.response.contentDetail.ContentDetailUI
import com.lanrafen.domain.response.contentDetail.Season
import com.lanrafen.domain.response.newSectionDetail.Episode
import com.lanrafen.domain.response.newSectionDetail.SectionDetailV2
import com.lanrafen.presentation.features.composable.DisplayMainContentImage
import com.lanrafen.presentation.features.composable.DisplaySeriesImage
import com.lanrafen.presentation.features.composable.GenericLazyGrid
import com.lanrafen.presentation.features.composable.UniversalBtnWithIcon
import com.lanrafen.presentation.features.contentDetail.viewmodel.DetailViewModel
import com.lanrafen.presentation.features.home.components.SliderDetailText
import com.lanrafen.presentation.features.player.PlayerActivity
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueDarkUniversalBackground
import com.lanrafen.presentation.theme.blueDarkUniversalTheme
import com.lanrafen.presentation.theme.blueDetailBtnBackground
import com.lanrafen.presentation.theme.blueLightDetailBtnBackground
import com.lanrafen.presentation.theme.greySliderOption
import com.lanrafen.presentation.theme.whiteTextTransparentDetail
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/** List header shown above the episodes. */
internal val episodesHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.episodes),
        modifier  = Modifier.fillMaxWidth().padding(24.dp),
        fontSize  = 18.sp,
        textAlign = TextAlign.Start
    )
}

/** List header shown above the seasons. */
internal val seasonsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.seasons),
        modifier  = Modifier.fillMaxWidth().padding(24.dp),
        fontSize  = 18.sp,
        textAlign = TextAlign.Start
    )
}

/** Full-width white strip with horizontal padding. */
internal val whiteStrip: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 6.dp)
    )
}

/*Relative data*/
@Composable
fun DisplayRelativeContent(list: List<ContentItem>, lang: String) {
    val context = LocalContext.current
    GenericLazyGrid(
        modifier = Modifier
            .fillMaxWidth()
            .height(700.dp),
        list,
        userScrollEnabled = true,
    ) {
        Column(modifier = Modifier) {
            DisplayMainContentImage(
                it.getVerticalImageUrl(context), shapeRatio = 0.64285713f,
            )
            UniversalHeightSpacer()
            Text(
                text = it.getTitleByLang(lang), modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }
}

/*Just a navigation helping function*/
fun navigateToPlayer(videoLink: String?, context: Context) {
    // The link may be null; it is still put under ACTIVITY_EXTRA, which is the key the player
    // reads.
    Log.e("ooo", "navigateToPlayer: $videoLink")
    // The extra key ACTIVITY_EXTRA is the contract with PlayerActivity.
    context.startActivity(
        Intent(
            context, PlayerActivity::class.java
        ).putExtra(ACTIVITY_EXTRA, videoLink)

    )
}




/*
 Dialogs for choosing an episode or a season
*/

@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun EpisodesDialog(
    onDismiss: () -> Unit,
    onEachCall: (Int) -> Unit,
    onEpisodeCall: (Episode) -> Unit,
    episodesItems: State<SectionDetailV2?>,
    lang: String
) {
    var page = remember {
        mutableStateOf(DetailViewModel.FIRST_PAGE)
    }
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // This is keyed on the page number, so it runs once on first composition with page 1. It runs
    // again each time the scroll collector raises the page, and the caller fetches that page.
    LaunchedEffect(page.value) {
        onEachCall(page.value)
    }
   LaunchedEffect(listState) {
        // snapshotFlow emits only when the first visible index changes, so each scroll position is
        // checked once rather than on every frame.
        snapshotFlow{
            listState.firstVisibleItemIndex
        }.collect { firstVisibleIndex ->
            if (episodesItems.value != null) {
                // Once episode data exists, paging stops when currentPage reaches totalPages. For
                // example, with 3 of 3 loaded, scrolling no longer raises the page.
                if (episodesItems.value?.data?.pagination?.currentPage!! < episodesItems.value?.data?.pagination?.totalPages!!)
                    // The next page is requested only when the first visible row is exactly the
                    // last row of the loaded pages, assuming 20 episodes per page. On page 1 that
                    // is index 19, and on page 2 it is index 39.
                    if (firstVisibleIndex == (page.value * 20) - 1) {
                        page.value += 1
                    }
            } else {
                if (firstVisibleIndex == (page.value * 20) - 1) {
                    page.value += 1
                }
            }
        }
    }
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(0.9f)
                .background(blackUniversalBackground, shape = RoundedCornerShape(16.dp))
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // With no data yet, the list is empty and the dialog shows only its background
                // box.
                items(episodesItems.value?.data?.episodes ?: listOf()) { episode ->
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                onEpisodeCall(episode)
                            }, shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = blueDarkUniversalBackground),
                    ) {
                        DisplaySeriesImage(episode.getImageOfEpisode(context), shapeRatio = 0.3f)
                        Text(
                            text = episode.title ?: "", modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 2.dp),
                            color = whiteTextWithTransparent
                        )
                    }
                }

            }
        }
    }
}

@Composable
fun SeasonsDialog(onDismiss: () -> Unit, onSeasonClick: (Season) -> Unit, seasons: List<Season>?, lang: String) {
    Log.e("ttt", "SeasonsDialog: $seasons")
    Dialog(onDismissRequest = onDismiss) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(blackUniversalBackground, shape = RoundedCornerShape(16.dp))
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 24.dp)
            ) {


                itemsIndexed(seasons ?: listOf()) { index, seasonItem ->
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onSeasonClick(seasonItem)
                        }
                        .background(greySliderOption, shape = RoundedCornerShape(8.dp))
                        .padding(vertical = 8.dp)
                    ) {
                        // Seasons without detail are titled by their position instead. The third
                        // item, for instance, shows the season_num text with toPersian("3").
                        val title = if (seasonItem.detail.isNotEmpty()) {
                            seasonItem.getSeasonTitle(lang)
                        } else {
                            stringResource(
                                R.string.season_num, toPersian("${index + 1}")
                            )
                        }
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = 16.sp,
                            color = whiteTextTransparentDetail
                        )
                    }
                    UniversalHeightSpacer(height = 8.dp)
                }
            }
        }
    }
}


/*Display each composable related to tabLayout and its content*/

@Composable
fun DisplayTabRow(
    selectedTab: MutableIntState,
    series: Boolean?
) {
    // These are tab ids in display order: 2 is seasons, 0 is extras and 1 is similar titles.
    // Seasons comes first only for series, so ids and on-screen positions differ. For a series, id
    // 0 sits at position 1.
    val visibleTabs = buildList {
        if (series==true) add(DetailEpisodes)
        add(DetailDescription)
        add(DetailRelative)
    }

    // indexOf maps the selected id to its position. It yields -1 when the id is not visible, for
    // example id 2 on a non-series title.
    TabRow(
        selectedTabIndex = visibleTabs.indexOf(selectedTab.intValue),
        containerColor = Color.Transparent,

        indicator = { tabPositions ->
            val index = visibleTabs.indexOf(selectedTab.intValue)
            if (index != -1 && index < tabPositions.size) {
                val currentTab = tabPositions[index]
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(currentTab)
                        .height(2.dp)
                        .padding(horizontal = 16.dp)
                        .background(Color.White, RoundedCornerShape(1.dp))
                )
            }
        },
        divider = { /* No divider */ }
    ) {
        // The Tab calls must stay in the same order as visibleTabs, or the indicator would sit
        // under the wrong tab.
        if (series==true) {
            Tab(
                selected = selectedTab.intValue == DetailEpisodes,
                onClick = SelectEpisodesTab(selectedTab),
                content = {
                    Text(
                        text = stringResource(id = R.string.episodes),
                        color = if (selectedTab.intValue == DetailEpisodes) blueDarkUniversalTheme else Color.White,
                        fontSize = 14.sp,
                        fontWeight = if (selectedTab.intValue == DetailEpisodes) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
            )
        }
        Tab(
            selected = selectedTab.intValue == DetailDescription,
            onClick = SelectMoreDetailTab(selectedTab),
            content = {
                Text(
                    text = stringResource(id = R.string.more_detail),
                    color = if (selectedTab.intValue == DetailDescription) blueDarkUniversalTheme else Color.White,
                    fontSize = 14.sp,
                    fontWeight = if (selectedTab.intValue == DetailDescription) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }
        )
        Tab(
            selected = selectedTab.intValue == DetailRelative,
            onClick = SelectRelatedSeriesTab(selectedTab),
            content = {
                Text(
                    text = stringResource(id = R.string.relative_series),
                    color = if (selectedTab.intValue == DetailRelative) blueDarkUniversalTheme else Color.White,
                    fontSize = 14.sp,
                    fontWeight = if (selectedTab.intValue == DetailRelative) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }
        )
    }
    UniversalHeightSpacer()
}

@Composable
fun DisplayDescription(detail: ContentDetailUI?, lang: String) {
    // Nothing is drawn until detail is loaded.
    if (detail != null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.movie_summry),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            // A missing summary or description renders as empty text, while both headings still
            // appear.
            val summary = detail.content?.data?.getSummeryByLang(lang) ?: ""
            Text(
                text = summary, modifier = Modifier.fillMaxWidth(), color = whiteTextWithTransparent,
                fontSize = 12.sp
            )
            Text(
                text = stringResource(id = R.string.movie_description),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            val description = detail.content?.data?.getDescriptionByLang(lang) ?: ""
            Text(
                text = description, modifier = Modifier.fillMaxWidth(), color = whiteTextWithTransparent,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
fun DisplayTrailer(onTrailerClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(blueLightDetailBtnBackground, shape = RoundedCornerShape(8.dp))
            .padding(8.dp)
            .clickable(onClick = onTrailerClick)

    ) {
        Text(
            text = stringResource(id = R.string.watch_trailer),
            Modifier.align(Alignment.Center),
            color = whiteTextTransparentDetail
        )

    }
}


/*Here is the Display row for Season or Series*/

@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun DisplaySeasonInfo(
    onSeasonClick: () -> Unit,
    onAllEpisodeClick: () -> Unit,
    selectedSeasons: Season,
    lang: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .background(blueDetailBtnBackground, shape = RoundedCornerShape(8.dp))
                .padding(8.dp)
                .clickable(onClick =  onSeasonClick)
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier.align(Alignment.CenterEnd))

            // Without season detail, this label always falls back to season 1, whatever season is
            // selected.
            val seasonTitle = if (selectedSeasons.detail.isNotEmpty()){
                selectedSeasons.getSeasonTitle(lang)
            }else{
                stringResource(
                    R.string.season_num,
                    toPersian("1")
                )
            }

            Text(
                text = seasonTitle,
                Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterStart),
                color = whiteTextTransparentDetail
            )
        }
        UniversalWidthSpacer()
        Box(
            modifier = Modifier
                .weight(1f)
                .background(blueDetailBtnBackground, shape = RoundedCornerShape(8.dp))
                .padding(8.dp)
                .clickable(onClick = onAllEpisodeClick)

        ) {
            Text(
                text = stringResource(id = R.string.all_episodes),
                Modifier.align(Alignment.Center),
                color = whiteTextTransparentDetail
            )

        }

    }
}



@Composable
fun DisplayEpisodeItem(selectedSeasons: Season, item: Episode, index: Int, lang: String) {
    val context = LocalContext.current

    Card(
        modifier = Modifier
            .padding(8.dp)
            .clickable {
                Log.e("eee", "DisplayEpisodeItem: ${item.getVideoLinkForSeries(context)}")
                // The link is read again for navigation rather than reusing the logged value, so
                // both calls go through getVideoLinkForSeries.
                navigateToPlayer(item.getVideoLinkForSeries(context), context)
            }, shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = blueDarkUniversalBackground),
    ) {
        DisplaySeriesImage(item.getImageOfEpisode(context), shapeRatio = 0.3f)
        UniversalHeightSpacer()

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_lock), contentDescription = "", tint = whiteTextWithTransparent)
            UniversalWidthSpacer()

            // This uses the same season-1 fallback as DisplaySeasonInfo, so the two labels agree
            // when detail is empty.
            val seasonTitle = if (selectedSeasons.detail.isNotEmpty()) {
                selectedSeasons.getSeasonTitle(lang)
            } else {
                stringResource(
                    R.string.season_num,
                    toPersian("1")
                )
            }
            // The episode number comes from the zero-based list index, so index 0 reads as episode
            // 1. Unlike the season number, it is not passed through toPersian.
            val title =
                seasonTitle + " : " + stringResource(R.string.episode) + " " + "${index + 1} "
            Text(
                text = title,
                color = Color.White,
                fontSize = 12.sp
            )
            UniversalHeightSpacer()

        }
        Text(
            text = item.title ?: "", modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            color = whiteTextWithTransparent
        )
        UniversalHeightSpacer()


    }
}

@Composable
fun UpperDetailView(
    data: ContentDetailUI?, lang: String,
    firstHeight: Dp, onShareClick: () -> Unit, onFavClick: () -> Unit, onWatchClick: () -> Unit, isFav: androidx.compose.runtime.State<Boolean>
) {
    // The header is skipped entirely while data is null, so firstHeight reserves no space until
    // then.
    if (data != null) {
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(firstHeight)
        ) {
            DisplayMainContentImage(
                data.content?.data?.getHorizontalImageUrl(context) ?: "",
                shapeRatio = 1f,
                1f,
                shape = RoundedCornerShape(0.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color.Black,
                                Color.Black

                            )
                        )
                    )
            )
            // The column is aligned to the bottom of the fixed-height box, so the text and buttons
            // overlap the lower, darkened part of the image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {

                Text(
                    text = data.content?.data?.getTitleByLang(lang) ?: "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                UniversalHeightSpacer()
                // A missing media detail gives an empty list, so the slider text shows nothing
                // rather than failing.
                SliderDetailText(data.content?.data?.mediaDetail(lang) ?: listOf())

                UniversalHeightSpacer()
                UniversalBtnWithIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 12.dp,
                            vertical = 0.dp
                        ),
                    textTitle = stringResource(id = R.string.watch),
                    leadingIcon = painterResource(R.drawable.ic_play),
                    shape = CornerSize(8.dp),
                    onclickLabel = onWatchClick
                )
                UniversalHeightSpacer()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    UniversalBtnWithIcon(
                        modifier = Modifier.weight(1f),
                        backgroundColor = greySliderOption,
                        textTitle = "",
                        leadingIcon = painterResource(if (!isFav.value) R.drawable.ic_plus else R.drawable.ic_tick),
                        shape = CornerSize(8.dp),
                        onclickLabel = onFavClick
                    )

                    UniversalWidthSpacer(width = 8.dp)

                    UniversalBtnWithIcon(
                        modifier = Modifier.weight(1f),
                        backgroundColor = greySliderOption,
                        textTitle = "",
                        leadingIcon = painterResource(R.drawable.ic_share),
                        shape = CornerSize(8.dp),
                        onclickLabel = onShareClick
                    )
                }
                UniversalHeightSpacer(height = 36.dp)
            }
        }
    }
}

/*
 * Compose building blocks for the favorites feature: a placeholder screen, a lazy list of saved
 * media cards, a two-tab header and a top bar with a back icon. None of these functions keep state
 * of their own. Data comes in from the caller as a State holding the list and a MutableIntState
 * holding the tab index. Results go back out through callbacks, or by writing into that shared
 * index. The tab header only ever writes 0 or 1 into the index, and any composable reading the
 * same state recomposes when a tab is tapped.
 */
package com.lanrafen.presentation.features.favorite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material3.Icon
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.data.database.MediaEntity
import com.lanrafen.presentation.features.composable.DisplaySeriesImage
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Shows a full-screen, centered message screen whose only action is the rounded box at the bottom,
 * which calls onBackPressed. The box width is taken from screenWidthPercentage(0.4f), so it scales
 * with the device instead of using a fixed dp value.
 */
@Composable
fun DisplayCTW(onBackPressed:()->Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified makes the icon draw with the drawable's own colors instead of a single
        // tint, and the empty content description gives accessibility services no label for it.
        Icon(
            painter = painterResource(R.drawable.ic_coming_soon),
            contentDescription = "",
            modifier = Modifier.size(64.dp),
            tint = Color.Unspecified
        )
        UniversalHeightSpacer()
        Text(
            text = stringResource(R.string.title_coming_soon),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.title_coming_soon_txt),
            modifier = Modifier.fillMaxWidth(),
            color = whiteTextWithTransparent,
            textAlign = TextAlign.Center
        )
        UniversalHeightSpacer(32.dp)
        // The background is applied before clickable, so the whole rounded 40% wide box, padding
        // included, is the touch target that triggers onBackPressed.
        Box(
            modifier = Modifier
                .width(screenWidthPercentage(0.4f))
                .background(bluePrime, shape = RoundedCornerShape(8.dp))
                .clickable { onBackPressed() }
        ) {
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
/**
 * Reading fav.value inside the composable subscribes it to the State, so the list recomposes
 * whenever the caller publishes a new list. An empty list draws nothing at all, with no
 * empty-state message. Because items is called without a key, rows are tracked by their position
 * in the list.
 */
@Composable
fun DisplayFavorites(fav: State<List<MediaEntity>>, onItemPressed: (Int) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 6.dp)
    ) {
        items(fav.value) { item ->
            DisplayFavItem(item, onItemPressed)
        }
    }
}

/**
 * One card per MediaEntity. The background and the clip use the same 8dp shape, and clip comes
 * before clickable so the press ripple stays inside the rounded corners. The callback receives
 * media.id, not the row position, so callers can look the item up regardless of list order.
 */
@Composable
fun DisplayFavItem(media: MediaEntity, onItemPressed: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                blueUniversalBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable { onItemPressed(media.id) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DisplaySeriesImage(imageUrl = media.image, widthPercent = 0.45f)
        UniversalHeightSpacer()
        Text(
            text = media.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            textAlign = TextAlign.Start
        )

    }
}

/**
 * Tab header whose selection lives in the caller-owned selectedTab. Tapping the first tab stores 0
 * and tapping the second stores 1, and both tabs and the indicator read intValue back, so the
 * highlight follows whatever value the caller or a tap sets.
 */
@Composable
fun DisplayFavTabRow(selectedTab: MutableIntState) {
    // Padding is applied before the background, so the blue shape is inset 12dp from each side,
    // and only its bottom two corners are rounded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(
                blueUniversalBackground,
                shape = RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
            .clip(
                RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A transparent container lets the Row's rounded background show through, while the custom
        // indicator replaces the default underline with a 2dp bluePrime bar.
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                val selectedIndex = selectedTab.intValue
                if (selectedIndex != -1 && selectedIndex < tabPositions.size) {
                    val position = tabPositions[selectedIndex]
                    Box(
                        modifier = with(TabRowDefaults) {
                            // tabIndicatorOffset is an extension declared inside TabRowDefaults,
                            // which is why the with block is needed. It moves and sizes the bar to
                            // match the selected tab's left edge and width.
                            Modifier.tabIndicatorOffset(position)
                        }
                            .height(2.dp)
                            .background(
                                color = bluePrime,
                                shape = RoundedCornerShape(1.dp)
                            )
                    )
                }
            },
            divider = { /* No divider */ }
        ) {

            // maxLines = 2 lets a long translated label wrap onto a second line instead of growing
            // the tab without limit.
            Tab(
                selected = selectedTab.intValue == 0,
                onClick = {
                    selectedTab.intValue = 0
                },
                content = {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.my_list),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            maxLines = 2
                        )
                    }
                }
            )

            Tab(
                selected = selectedTab.intValue == 1,
                onClick = {
                    selectedTab.intValue = 1
                },
                content = {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.continue_to_watch),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            maxLines = 2
                        )
                    }
                }
            )

        }
    }
    // This spacer is emitted after the Row, into the caller's layout, so it adds a gap below the
    // header wherever the header is placed.
    UniversalHeightSpacer()
}

/**
 * The back icon is pinned to the start edge. Padding comes before clickable, so the surrounding
 * 12dp is not part of the touch area; only the icon itself calls onBackPressed.
 */
@Composable
fun TopToolBar(onBackPressed: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(12.dp)
                .clickable { onBackPressed() },
            tint = Color.Unspecified
        )

    }
}

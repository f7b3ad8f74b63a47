/*
 * Builds Compose pieces for the home screen: a titled horizontal row of section media, a
 * full-height slider that advances on its own, a dash-style page indicator, a one-line caption of
 * details and a vertical list of map keys. Data comes in as parameters and goes back out only
 * through the click lambdas. In HomeSlider, the page the pager shows picks the current slider
 * item. That item drives the logo image, the title, the SliderDetailText caption, the favourite
 * state read from HomeViewModel and which dash PagerIndicator highlights.
 */
package com.lanrafen.presentation.features.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.domain.response.content.Content
import com.lanrafen.domain.response.sectionContent.DataX
import com.lanrafen.domain.response.slider.SliderItems
import com.lanrafen.presentation.features.composable.UniversalBtnWithIcon
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel
import com.lanrafen.presentation.theme.greySliderIndicatorActive
import com.lanrafen.presentation.theme.greySliderIndicatorInactive
import com.lanrafen.presentation.theme.greySliderOption
import kotlinx.coroutines.delay

/**
 * Draws one home section as a clickable header line followed by a horizontal row of its media.
 * Header clicks go to onShowAll and item clicks to onItemClicked, with no handling of its own in
 * between.
 */
@Composable
fun HomeMainItemsV2(
    item: DataX,
    onItemClicked: (Int) -> Unit,
    lang: String,
    onShowAll: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Read once here so the same context is handed to every poster in the row below.
        val context = LocalContext.current
        UniversalHeightSpacer()

        // Every span sets its own colour, so the Black passed as the Text colour does not show.
        // The whole line, separator and watch-all label included, is a single click target that
        // calls onShowAll.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)) {
                    // The title comes from the first section detail only. A null or empty
                    // sectionDetail, or a null title on that first entry, leaves this span empty,
                    // so the header then starts with the separator.
                    append(
                        (item.sectionDetail ?: emptyList())
                            .takeIf { it.isNotEmpty() }
                            ?.first()?.title ?: ""
                    )
                }
                withStyle(style = SpanStyle(color = Color.Gray, fontSize = 11.sp)) {
                    append("  |  ")
                }
                withStyle(style = SpanStyle(color = Color.Gray, fontSize = 11.sp)) {
                    append(stringResource(R.string.watch_all))
                }
            },
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .fillMaxWidth()
                .clickable { onShowAll() },
            color = Color.Black,
            textAlign = TextAlign.Unspecified
        )

        UniversalHeightSpacer()

        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // A null media list shows an empty row. Each poster is drawn by HomeMainItemsV2Content.
            val media = item.media ?: emptyList()
            items(media.size, contentType = HomeMainItemsV2ContentTypeLookup(HomeMainItemsV2NullKey, media)) { i ->
                with(HomeMainItemsV2Content(media, onItemClicked, context, lang)) { Item(i) }
            }
        }
    }
}

/**
 * Shows the slider items one per page over 70% of the screen height, with the current item's logo,
 * title, details and two action buttons drawn over the bottom of the pager. autoScrollDuration is
 * in milliseconds, since it is passed to delay.
 */
@Composable
fun HomeSlider(
    sliders: List<SliderItems>,
    modifier: Modifier = Modifier,
    autoScrollDuration: Long = 10000L,
    lang: String,
    onItemClicked: (Int) -> Unit,
    onListClicked: (SliderItems) -> Unit,
    viewModel: HomeViewModel
) {

    // The page count lambda reads sliders.size, so the number of pages follows the list length.
    val pagerState = rememberPagerState { sliders.size }
    val context = LocalContext.current
    // Auto-scroll logic
    // Restarted when the sliders change, so the effect reads the current list.
    LaunchedEffect(pagerState, sliders) {
        // Each time the pager settles on a page, wait autoScrollDuration and then move one page
        // on. The modulo wraps the last page back to the first: with 5 sliders, page 4 goes to
        // page 0. An empty list has no page to move to.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            delay(autoScrollDuration)
            if (sliders.isNotEmpty()) pagerState.animateScrollToPage((page + 1) % sliders.size)
        }
    }

    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .height(screenHeightPercentage(0.7f))) {
        val (pager, details, image, gradient) = createRefs()
        // getOrNull gives null when the list is empty, which leaves out the details column below
        // and gives the image painter a null model.
        val currentSlider = sliders.getOrNull(pagerState.currentPage)

        // Looked up again on each recomposition for the current item, with id 0 when the item or
        // its id is null. The no-argument collectAsState only accepts a StateFlow, so the value
        // starts from the flow's current value rather than a default.
        val isFavorite = viewModel.getFavoriteFlow(currentSlider?.id
            ?: 0).collectAsState()

        // Composed first, so the gradient, logo and details declared after it are drawn on top of
        // the pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.constrainAs(pager) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
        ) { page ->
            HomeSliderPage(page, sliders, onItemClicked, context)
        }

        // This band covers the bottom 30% of the slider, which itself is 70% of the screen height.
        // It fades from transparent into black behind the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(gradient) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.height(screenHeightPercentage(0.3f))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black, Color.Black)
                    )
                ))

        // Its bottom is tied to the top of the details column, so the 100dp logo sits just above
        // the title. Crop fills the square and cuts off whatever falls outside it.
        Image(
            painter = rememberAsyncImagePainter(
                currentSlider?.getSliderGraphTypeImage(lang, context)
            ),
            contentDescription = "",
            modifier = Modifier.constrainAs(image) {
                bottom.linkTo(details.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.size(100.dp),
            contentScale = ContentScale.Crop
        )

        currentSlider?.let {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(details) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                Text(
                    text = currentSlider.getTitleByLang(lang),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                UniversalHeightSpacer()
                SliderDetailText(
                    items = currentSlider.sliderDetail(lang)
                )
                UniversalHeightSpacer()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows a tick when the current item is a favourite and a plus otherwise. The
                    // click only reports the item through onListClicked, and the icon changes when
                    // the favourite flow emits a new value.
                    UniversalBtnWithIcon(
                        modifier = Modifier.weight(1f),
                        textTitle = stringResource(id = R.string.my_list),
                        leadingIcon = if (isFavorite.value) painterResource(id = R.drawable.ic_tick) else painterResource(
                            id = R.drawable.ic_plus
                        ),
                        shape = CornerSize(32.dp),
                        backgroundColor = greySliderOption,
                        onclickLabel = { onListClicked(currentSlider) }
                    )
                    UniversalWidthSpacer(width = 8.dp)
                    // Falls back to id 0 when the current item has no id, the same default that
                    // the favourite lookup uses.
                    UniversalBtnWithIcon(
                        modifier = Modifier.weight(1f),
                        textTitle = stringResource(id = R.string.watch),
                        leadingIcon = painterResource(id = R.drawable.ic_play),
                        shape = CornerSize(32.dp),
                        onclickLabel = { onItemClicked(currentSlider.id ?: 0) }
                    )
                }
                UniversalHeightSpacer(height = 16.dp)
                // Uses the pager's current page, so the highlighted dash moves with both swipes
                // and auto-scroll.
                PagerIndicator(
                    totalDots = sliders.size,
                    selectedIndex = pagerState.currentPage,
                    modifier = Modifier
                )
                UniversalHeightSpacer()
            }
        }
    }
}

/**
 * Draws totalDots rounded bars of width by height in one centred row, 2dp apart on each side, and
 * colours only the bar whose index equals selectedIndex. With totalDots 0 the row is empty. A
 * selectedIndex outside 0 until totalDots leaves every bar in the unselected colour.
 */
@Composable
fun PagerIndicator(
    totalDots: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    width: Dp = 16.dp,
    height: Dp = 2.dp,
    selectedColor: Color = greySliderIndicatorActive,
    unselectedColor: Color = greySliderIndicatorInactive
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        for (index in 0 until totalDots) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .width(width)
                    .height(height)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (index == selectedIndex) selectedColor else unselectedColor)
            )
        }
    }
}

/**
 * Joins the items into one centred caption line, which is cut with an ellipsis if it overflows.
 */
@Composable
fun SliderDetailText(
    items: List<String>,
    modifier: Modifier = Modifier,
    dotColor: Color = Color.Gray,
    textColor: Color = Color.White
) {
    // An empty list composes nothing at all, not even an empty Text, so the caption takes no
    // space.
    if (items.isEmpty()) return

    val annotatedString = buildAnnotatedString {
        // The items are written last to first. index counts positions in the reversed view, so the
        // separator goes after every item except the final one written. For ["A", "B", "C"] the
        // caption reads C • B • A.
        items.asReversed().forEachIndexed { index, item ->
            withStyle(style = SpanStyle(color = textColor, fontSize = 11.sp)) {
                append(item)
            }
            if (index != items.lastIndex) {
                withStyle(style = SpanStyle(color = dotColor)) {
                    append("  •  ")
                }
            }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}


/**
 * Lists the map's keys in a full-size vertical list with one row per key, in the map's own
 * iteration order.
 */
@Composable
fun HomeMainList(
    data: Map<String, Content>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // The index from itemsIndexed picks the row. Each row is given the whole key list and
        // draws entry i through HomeMainListTextItem.
        itemsIndexed(data.keys.toList()) { i, _ ->
            with(HomeMainListTextItem(data.keys.toList())) { Item(i) }
        }
    }
}

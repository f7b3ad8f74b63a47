/*
 * Draws a home slider inside a ConstraintLayout scope: a horizontal pager of pages, a bottom
 * gradient, an image, and a details column with title, detail text, two buttons and a page
 * indicator. The details follow the page currently selected in pagerState. HomeSliderContent keeps
 * every input as a fixed constructor field and draws when the instance is called as a composable.
 * Each call resets the scope, creates the references and links the children to them. After each
 * committed composition, HomeSliderSideEffect sends one signal on the channel whenever start has
 * changed since the last sync.
 */
package com.lanrafen.presentation.features.home.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.lanrafen.R
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.domain.response.slider.SliderItems
import com.lanrafen.presentation.features.composable.UniversalBtnWithIcon
import com.lanrafen.presentation.features.home.viewmodel.HomeViewModel
import com.lanrafen.presentation.theme.greySliderOption
import kotlinx.coroutines.channels.Channel

// Signals the layout once the content's constraints have been applied
private fun HomeSliderSideEffect(
    scope: ConstraintLayoutScope,
    start: MutableState<Boolean>,
    end: MutableState<Boolean>,
    channel: Channel<Unit>,
) {
    // A signal goes out only when start differs from end, so repeated calls with no change send
    // nothing.
    if (start.value != end.value) {
        // Copying start into end before sending makes one change produce one signal: with
        // start=true and end=false, end becomes true and one Unit is sent, and a second call sends
        // nothing.
        end.value = start.value
        // trySend does not suspend, so it can run from the non-suspending SideEffect block.
        channel.trySend(Unit)
    }
}

/**
 * All fields are read-only and set at construction; only pagerState and the favorite flow bring
 * new values into later compositions.
 */
class HomeSliderContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val sliders: List<SliderItems>,
    private val pagerState: PagerState,
    private val model: HomeViewModel,
    private val lang: String,
    private val context: Context,
    private val onItemClicked: (Int) -> Unit,
    private val modifier: Modifier,
    private val onListClicked: (SliderItems) -> Unit,
) {
    /**
     * The operator lets callers draw the slider by calling the instance like a function.
     */
    @Composable
    operator fun invoke() {
        // Assigned on every pass through this body, before the scope is reset.
        contentTracker.value = Unit
        // reset clears the references and helpers left from the previous composition, so
        // createRefs below starts from a clean scope on each recomposition.
        scope.reset()
        with(scope) {
            // The destructured order is pager, details, image, gradient; details is attached only
            // inside the slider?.also block below.
            val (pager, details, image, gradient) = createRefs()
            // getOrNull yields null instead of throwing when currentPage is out of range, for
            // example page 0 of an empty list, which hides the details column and gives the image
            // a null model.
            val slider = sliders.getOrNull(pagerState.currentPage)
            // A missing slider looks up id 0. Calling collectAsState with no initial value
            // requires a StateFlow, and a change in its value recomposes this body and switches
            // the tick/plus icon.
            val isFavorite = model.getFavoriteFlow(
                slider?.id ?: 0,
            ).collectAsState()
            // Each page reads sliders[page], which the pager's page count keeps in range.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.constrainAs(pager) {
                    // Pins the pager to the top and stretches it between the parent's start and
                    // end.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            ) { page ->
                HomeSliderPage(
                    index = page,
                    sliders = sliders,
                    onItemClicked = onItemClicked,
                    context = context,
                )
            }
            // Drawn after the pager, so it paints over the pager where they overlap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(gradient) {
                        // The three colors are spread evenly: transparent at the top edge, black
                        // by the middle and solid black across the lower half.
                        bottom.linkTo(parent.bottom)
                    }
                    .height(
                        screenHeightPercentage(0.3f),
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black,
                                Color.Black,
                            ),
                        ),
                    ),
            )
            // A 100dp square cropped to fill; its model comes from getSliderGraphTypeImage for the
            // current slider and language.
            Image(
                painter = rememberAsyncImagePainter(
                    model = slider?.getSliderGraphTypeImage(
                        lang,
                        context,
                    ),
                ),
                contentDescription = "",
                modifier = Modifier.constrainAs(image) {
                    // Linking its bottom to details.top stacks the image directly above the
                    // details column.
                    bottom.linkTo(details.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.size(100.dp),
                contentScale = ContentScale.Crop,
            )
            // also runs only for a non-null slider, so with no current item nothing below is
            // drawn.
            slider?.also { sliderItems ->
                Column(
                    modifier = Modifier.fillMaxWidth().constrainAs(details) {
                        // Anchored to the parent's bottom, so the column sits over the darkest
                        // part of the gradient.
                        bottom.linkTo(parent.bottom)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    sliderItems.getTitleByLang(
                        lang,
                    ).also { title ->
                        Text(
                            text = title,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                    UniversalHeightSpacer()
                    SliderDetailText(
                        sliderItems.sliderDetail(
                            lang,
                        ),
                    )
                    UniversalHeightSpacer()
                    // Starts from the class's modifier parameter, while the other children start
                    // from a fresh Modifier.
                    Row(
                        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each button takes weight 1f, so the two split the row's width equally
                        // after the 8dp spacer.
                        UniversalBtnWithIcon(
                            modifier = Modifier.weight(1f),
                            shape = CornerSize(32.dp),
                            backgroundColor = greySliderOption,
                            textTitle = stringResource(id = R.string.my_list),
                            leadingIcon = if (isFavorite.value) painterResource(id = R.drawable.ic_tick) else painterResource(
                                id = R.drawable.ic_plus,
                            ),
                            onclickLabel = HomeSliderListItemClick(onListClicked, sliderItems),
                        )
                        UniversalWidthSpacer(
                            8.dp,
                        )
                        UniversalBtnWithIcon(
                            modifier = Modifier.weight(1f),
                            shape = CornerSize(32.dp),
                            textTitle = stringResource(id = R.string.watch),
                            leadingIcon = painterResource(id = R.drawable.ic_play),
                            onclickLabel = HomeSliderCurrentItemClick(onItemClicked, sliderItems),
                        )
                    }
                    UniversalHeightSpacer(
                        16.dp,
                    )
                    // Given the slider count and current page, for example 5 and 2 for the third
                    // of five items.
                    PagerIndicator(
                        sliders.size,
                        pagerState.currentPage,
                        Modifier,
                    )
                    UniversalHeightSpacer()
                }
            }
        }
        // SideEffect runs only after a composition is committed, so the channel is never signalled
        // from a composition that was discarded.
        SideEffect {
            HomeSliderSideEffect(
                scope = scope,
                start = start,
                end = end,
                channel = channel,
            )
        }
    }
}

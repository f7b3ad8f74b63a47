/*
 * Builds the subscription purchase screen from state that SubscriptionScreen collects from
 * SubscriptionViewModel: plans, loading, refresh, payment link and error. On entry it asks the
 * view model for plans once, and a plan tap is passed back to submitAndPay. Side effects follow
 * state changes rather than callbacks: a non-empty payment link is handed to openInChrome and then
 * cleared, and a non-empty error is shown in a snackbar and then cleared. The visible content is a
 * toolbar, the account email, a height-bounded list of plans and two expandable code-entry cards.
 * All of it sits in a scrollable column that also supports pull-to-refresh.
 */
package com.lanrafen.presentation.features.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.openInChrome
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.domain.response.plans.SubscriptionPlansResponse
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.subscription.viewmodel.SubscriptionViewModel
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueEdittextSubscriptionBackground
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.greenUniversalBackground
import com.lanrafen.presentation.theme.whiteCategoryBackground
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * The opt-in is needed because pullRefresh, rememberPullRefreshState and PullRefreshIndicator come
 * from the experimental Material pull-refresh API. The screen owns no data of its own apart from
 * the snackbar host state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionScreen(
    navController: NavHostController,
    viewmodel: SubscriptionViewModel
) {
    // The email is read with a plain call on each recomposition rather than collected as state, so
    // a change to it alone does not make this screen recompose.
    val email = viewmodel.getEmail()
    val plans by viewmodel.plans.collectAsState()
    val isLoading by viewmodel.isLoading.collectAsState()
    val paymentLink by viewmodel.paymentLink.collectAsState()
    val error by viewmodel.error.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val isRefreshing by viewmodel.isRefreshing.collectAsState()
    // The refreshing flag is driven by the view model, not by this state. A swipe past the
    // threshold calls refresh, and the indicator keeps spinning until isRefreshing turns false
    // again.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        viewmodel.refresh()
    })


    // A Unit key runs this once each time the screen enters composition, not on recomposition.
    // Leaving and returning to the screen loads the plans again.
    LaunchedEffect(Unit) {
        viewmodel.getPlans()
    }

    // The effect is keyed on the whole error pair and restarts whenever it changes. For a pair
    // ("timeout", "Network") the snackbar text is " Network : timeout", including the leading
    // space.
    LaunchedEffect(error) {
        if (!error.first.isNullOrEmpty()) {
            snackbarHostState.showSnackbar(" ${error.second} : ${error.first}")
            // showSnackbar suspends until the snackbar is dismissed or times out, so the error is
            // cleared only after it has left the screen. If the error changes first, this effect
            // and its pending snackbar are cancelled and restarted with the new value.
            viewmodel.clearError()
        }
    }

    LaunchedEffect(paymentLink) {
        // An empty link means there is nothing to open, so the effect does nothing for it.
        paymentLink.takeIf { it.isNotEmpty() }?.let {
            openInChrome(context, paymentLink)
            // The link is cleared only after it has been handed to openInChrome.
            viewmodel.clearPaymentLink()
        }
    }
    DisplayProgressbar(isLoading)
    // Main content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .pullRefresh(pullRefreshState) // Enables swipe-to-refresh
    ) {
        // This Column contains your main subscription UI and is scrollable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {

            // Both icons navigate back. Both are aligned CenterStart, so they overlap at the left
            // edge.
            DisplaySubToolBar { navController.popBackStack() }
            // A 0.5 dp full-width rule that separates the toolbar from the content.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(whiteCategoryBackground))

            // Plan taps arrive as an Int and are converted to a String because that is what
            // submitAndPay is called with.
            DisplaySubView(
                modifier = Modifier.padding(horizontal = 8.dp),
                lang = viewmodel.getSelectedLang(),
                email = email,
                plans = plans,
                onItemClick = {
                    viewmodel.submitAndPay(it.toString())
                }
            )
        }
        UniversalHeightSpacer(12.dp)

        // Snackbar Host should be aligned relative to the Box, not inside scrollable Column
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter) // Position it at the top center
                .padding(top = 16.dp),
            snackbar = errorSnackbar
        )

        // PullRefreshIndicator is also aligned to the Box
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Stacks the email row, the plan list and the discount cards in a fixed vertical order. The
 * caller's modifier applies to the outer column only.
 */
@Composable
fun DisplaySubView(
    modifier: Modifier = Modifier,
    lang: String,
    email: String,
    plans: SubscriptionPlansResponse,
    onItemClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        UniversalHeightSpacer()
        DisplayNameDetail(email)
        UniversalHeightSpacer(16.dp)
        DisplaySubscriptionInfo(
            lang = lang,
            plans = plans,
            onItemClick = onItemClick
        )
        UniversalHeightSpacer()
        DisplayDiscountItems()
    }
}

@Composable
fun DisplaySubscriptionInfo(
    lang: String,
    plans: SubscriptionPlansResponse,
    onItemClick: (Int) -> Unit
) {
    // This list sits inside a verticalScroll column, and a same-direction lazy list must not be
    // measured with unbounded height. The max bound from heightIn provides that limit, and the min
    // keeps a short or empty list from collapsing.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = screenHeightPercentage(0.3f),
                max = screenHeightPercentage(0.6f)
            ), // min height is 30% and max is 60%
    ) {
        // Null plan data renders zero rows, but the list still takes its minimum height.
        val list = plans.data ?: emptyList()

        items(list) { plan ->
            SubscriptionPlanItem(plan = plan, lang = lang, onItemClick = onItemClick)
        }
    }
}


/**
 * Expansion is tracked per card in a state map, so both cards can be open at the same time. The
 * map and the two inputs use remember, so they survive recomposition but are lost when this leaves
 * composition.
 */
@Preview
@Composable
fun DisplayDiscountItems() {
    // A map to hold the expanded state for each card
    val expandedStates = remember { mutableStateMapOf("Discount" to false, "Referral" to false) }


    // TextFields for Discount/Referral codes
    val discountInput = remember { mutableStateOf("") }
    val referralInput = remember { mutableStateOf("") }

    Column(modifier = Modifier) {
        Spacer(Modifier.height(16.dp))

        // A missing key is read as collapsed both here and in the toggle, which flips false to
        // true and back.
        ExpandableCard(
            title = stringResource(R.string.have_discount_code),
            isExpanded = expandedStates["Discount"] == true,
            onCardClick = {
                expandedStates["Discount"] = !(expandedStates["Discount"] ?: false)
            },
        ) {
            // The text state is held by DisplayDiscountItems rather than inside the card. Because
            // of that, text typed before collapsing is still there when the card is expanded
            // again, even though AnimatedVisibility drops the content while it is hidden.
            RowWithInputAndButton(textState = discountInput, hint = R.string.sub_et_discount_hint)
        }

        Spacer(Modifier.height(16.dp))

        // Referral Card
        ExpandableCard(
            title = stringResource(R.string.have_referral_code),
            isExpanded = expandedStates["Referral"] == true,
            onCardClick = {
                expandedStates["Referral"] = !(expandedStates["Referral"] ?: false)
            },
        ) {
            RowWithInputAndButton(textState = referralInput, hint = R.string.sub_et_referral_hint)
        }
    }
}

/**
 * The caller owns textState, and the field writes each edit straight back into it. The hint is a
 * string resource id.
 */
@Composable
fun RowWithInputAndButton(textState: MutableState<String>, hint: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val textStyle = MaterialTheme.typography.bodyMedium
        // weight(1f) gives the field whatever width is left after the 8 dp spacer and the button.
        // The background is applied before the padding, so the tinted shape also covers the 12 dp
        // inset.
        BasicTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier
                .weight(1f)
                .background(
                    blueEdittextSubscriptionBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(12.dp),
            textStyle = textStyle.copy(color = Color.White),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint is shown only while the text is empty, in the same box as the
                    // field, so it disappears as soon as the first character is typed.
                    if (textState.value.isEmpty()) {
                        Text(
                            text = stringResource(hint),
                            style = textStyle.copy(
                                color = whiteTextWithTransparent
                            )
                        )
                    }
                    // A decoration box must call innerTextField exactly once, or the editable text
                    // is not shown.
                    innerTextField()
                }
            }
        )

        Spacer(modifier = Modifier.width(8.dp))


        // The button width is a fixed 20% of the screen width. Zero content padding keeps the
        // label from being squeezed inside that narrow width.
        Button(
            onClick = RowWithInputAndButtonNoOp,
            modifier = Modifier.width(screenWidthPercentage(0.20F)),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = greenUniversalBackground
            ),
            contentPadding = PaddingValues(0.dp),
            content = submitButtonLabel
        )
    }
}

/**
 * The caller decides the expanded state and toggles it through onCardClick, so the card holds no
 * state of its own. A tap anywhere on the box triggers the click.
 */
@Composable
fun ExpandableCard(
    title: String,
    isExpanded: Boolean,
    onCardClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // animateContentSize sits before the background and border so that they follow the animated
    // size over 100 ms. The fill appears only when the card is expanded, while the border is
    // always drawn.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCardClick() }
            .animateContentSize(animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing))
            .background(
                if (isExpanded) blueUniversalBackground else Color.Transparent,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = blueUniversalBackground,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(12.dp)
                )
                // The same down-arrow drawable is turned 180 degrees to point up when the card is
                // expanded.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(if (isExpanded) 180f else 0f)
                        .padding(8.dp),
                    tint = Color.Unspecified
                )
            }

            // The content, together with its 8 dp leading spacer, fades and resizes in and out,
            // and the parent's animateContentSize smooths the height change.
            AnimatedVisibility(visible = isExpanded) {
                Column(
                    modifier = Modifier
                ) {
                    // No extra padding outside here
                    Spacer(Modifier.height(8.dp))
                    content()
                }
            }
        }
    }
}

/**
 * The title sits at the start and the email at the end, which is shown in a rounded blue chip.
 */
@Composable
fun DisplayNameDetail(email: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = stringResource(R.string.buy_subscription_lanrafen))
        Row(
            modifier = Modifier
                .background(blueUniversalBackground, shape = RoundedCornerShape(12.dp))
                .padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = email, modifier = Modifier.padding(horizontal = 6.dp))
        }
    }
}

/**
 * The box takes the 50 dp height of the larger icon, and the arrow is centred vertically within
 * it. The arrow is drawn last, so it appears above the gradient icon, and both icons call the same
 * onClick.
 */
@Composable
fun DisplaySubToolBar(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.gradeint_icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(width = 110.dp, height = 50.dp)
                .clickable { onClick() },
            tint = Color.Unspecified
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(10.dp)
                .clickable { onClick() },
            tint = Color.Unspecified

        )
    }
}

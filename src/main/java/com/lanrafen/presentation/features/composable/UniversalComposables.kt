/*
 * Shared building blocks used across screens: a loading spinner, two Coil image loaders, a heading
 * text, two rounded button styles, and a split of the screen height. Both image loaders show the
 * same placeholder while loading and when loading fails. The buttons order their modifiers so that
 * the rounded shape bounds the background, the ripple and the touch area.
 */
package com.lanrafen.presentation.features.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanrafen.R
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.presentation.theme.BlueSliderPlay
import com.lanrafen.presentation.theme.bluePrime

/**
 * A centred spinner over the whole parent while loading; nothing at all otherwise.
 */
@Composable
fun DisplayProgressbar(isLoading: Boolean) {
    // When isLoading is false nothing is emitted, so the spinner takes no space.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = bluePrime)
        }
    }
}

/**
 * A poster loaded from imageUrl: widthPercent of the parent's width, shaped width/height =
 * shapeRatio (9:14 by default), cropped to fill and clipped to shape.
 */
@Composable
fun DisplayMainContentImage(
    imageUrl: String,
    shapeRatio: Float = 0.64285713f,
    widthPercent: Float = 1f,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // aspectRatio is width divided by height. With the default 0.64285713 (9/14), a 360 dp wide
    // image is 560 dp tall. A failed load shows the placeholder in place of the image.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(widthPercent)
            .aspectRatio(shapeRatio)
            .clip(shape),
        placeholder = painterResource(R.drawable.ic_placeholder_v1),
        error = painterResource(R.drawable.ic_placeholder_v1),
        contentScale = ContentScale.Crop
    )
}

/**
 * A landscape episode image: widthPercent of the parent's width and shapeRatio of the screen's
 * height.
 */
@Composable
fun DisplaySeriesImage(imageUrl: String, shapeRatio: Float = 0.3f, widthPercent: Float = 1f) {
    // Width and height are set independently: the height comes from
    // screenHeightPercentage(shapeRatio), not from the width. Crop then trims whichever side
    // overflows.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(widthPercent)
            .height(screenHeightPercentage(shapeRatio))
            .clip(RoundedCornerShape(8.dp)),
        placeholder = painterResource(R.drawable.ic_placeholder_v1),
        error = painterResource(R.drawable.ic_placeholder_v1),
        contentScale = ContentScale.Crop
    )
}

/**
 * A full-width bold white section heading.
 */
@Composable
fun DisplayTitleText(text: String, textAlign: TextAlign = TextAlign.Start) {
    // Fills the width and insets the text by 12 dp on each side, so textAlign works across the
    // full row.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign
    )
}

/**
 * A rounded clickable button with the icon and, unless textTitle is empty, the text after it.
 */
@Composable
fun UniversalBtnWithIcon(
    modifier: Modifier = Modifier,
    textTitle: String,
    leadingIcon: Painter,
    shape: CornerSize,
    backgroundColor: Color = BlueSliderPlay,
    onclickLabel: () -> Unit
) {
    // Clipping happens before background and clickable, so the fill and the ripple both stay
    // rounded. Padding comes last, so the padded area is also clickable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(shape))
            .background(backgroundColor)
            .clickable(onClick = onclickLabel)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is always shown at a fixed 20 dp.
        Image(painter = leadingIcon, contentDescription = null, modifier = Modifier.size(20.dp))
        // With an empty title, both the spacer and the text are skipped, so an icon-only button
        // has no trailing gap.
        if (textTitle.isNotEmpty()) {
            UniversalWidthSpacer()
            Text(text = textTitle, color = Color.White, fontSize = 14.sp)
        }
    }
}

/**
 * A rounded clickable button with the text strId centred on it.
 */
@Composable
fun UniversalBtnWithOutIcon(
    modifier: Modifier = Modifier,
    strId: String,
    backgroundColor: Color,
    onItemClick: () -> Unit
) {
    // Uses the same modifier order as UniversalBtnWithIcon, but the corner radius is fixed at 8 dp
    // here instead of coming from a parameter.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onItemClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // strId is the text to display, already resolved, not a resource id.
        Text(text = strId, color = Color.White, fontSize = 14.sp)
    }
}

/**
 * Splits the screen height into the detail header (a square as wide as the screen, at most the
 * whole height) and the rest below it.
 */
@Composable
fun calculateHeightPercentages(): Pair<Dp, Dp> {
    // Reading LocalConfiguration makes the caller recompose when the screen size changes, for
    // example on rotation.
    val configuration = LocalConfiguration.current
    // Example: in portrait at 411×891 dp, upper is 411. In landscape at 891×411 dp, upper is 411,
    // which is the full height.
    val upper = minOf(configuration.screenWidthDp, configuration.screenHeightDp)
    // The two parts always add up to the screen height. For 411×891 dp they are 411 dp and 480 dp,
    // and in landscape the second part is 0 dp.
    return upper.dp to (configuration.screenHeightDp - upper).dp
}

package com.lanrafen.presentation.features.composable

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanrafen.R
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.screenHeightPercentage
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.presentation.features.displayHtml.components.HtmlStyledText
import com.lanrafen.presentation.theme.BlueSliderPlay
import com.lanrafen.presentation.theme.blueDarkUniversalTheme
import com.lanrafen.presentation.theme.bluePrime

/** Covers its parent with a centred spinner while isLoading is true; draws nothing otherwise. */
@Composable
fun DisplayProgressbar(isLoading: Boolean) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = bluePrime)
        }
    }
}

/**
 * Poster loaded from imageUrl, widthFraction of the available width wide and shaped by
 * shapeRatio (width / height; the default is the 9:14 poster).
 */
@Composable
fun DisplayMainContentImage(
    imageUrl: String,
    shapeRatio: Float = 0.64285713f,
    widthFraction: Float = 1f,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .aspectRatio(shapeRatio)
            .clip(shape),
        placeholder = painterResource(R.drawable.ic_placeholder_v1),
        error = painterResource(R.drawable.ic_placeholder_v1),
        contentScale = ContentScale.Crop
    )
}

/**
 * Episode thumbnail loaded from imageUrl: shapeRatio of the screen's height tall and widthPercent
 * of the screen's width wide (at most the available width).
 */
@Composable
fun DisplaySeriesImage(imageUrl: String, shapeRatio: Float = 0.3f, widthPercent: Float = 1f) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .width(screenWidthPercentage(widthPercent))
            .height(screenHeightPercentage(shapeRatio))
            .clip(RoundedCornerShape(8.dp)),
        placeholder = painterResource(R.drawable.ic_placeholder_v1),
        error = painterResource(R.drawable.ic_placeholder_v1),
        contentScale = ContentScale.Crop
    )
}

/** A section heading: full width, bold and white. */
@Composable
fun DisplayTitleText(text: String, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign
    )
}

/** The title with every occurrence of query, in any case, drawn bold in blue. */
@Composable
fun HighlightedTitle(title: String, query: String) {
    val text = buildAnnotatedString {
        append(title)
        Regex(Regex.escape(query), RegexOption.IGNORE_CASE).findAll(title).forEach {
            addStyle(SpanStyle(color = blueDarkUniversalTheme, fontWeight = FontWeight.Bold), it.range.first, it.range.last + 1)
        }
    }
    Text(text = text, modifier = Modifier.padding(8.dp), color = Color.White, fontSize = 14.sp, maxLines = 1)
}

/** HTML text in white, laid out as HtmlStyledText lays it out. */
@Composable
fun HtmlText(text: String, modifier: Modifier = Modifier) {
    HtmlStyledText(text, modifier, MaterialTheme.typography.bodyLarge.copy(color = Color.White))
}

/** The HTML's text with its styles (bold, italic, links, ...) as spans. */
fun parseHtmlToAnnotatedString(html: String): AnnotatedString = AnnotatedString.fromHtml(html)

/** A rounded button with an icon and, unless textTitle is empty, a label after it. */
@Composable
fun UniversalBtnWithIcon(
    modifier: Modifier = Modifier,
    textTitle: String,
    leadingIcon: Painter,
    shape: CornerSize,
    backgroundColor: Color = BlueSliderPlay,
    onclickLabel: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(shape))
            .background(backgroundColor)
            .clickable(onClick = onclickLabel)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = leadingIcon, contentDescription = textTitle, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
        if (textTitle.isNotEmpty()) {
            UniversalWidthSpacer()
            Text(text = textTitle, color = Color.White, fontSize = 14.sp, maxLines = 1)
        }
    }
}

/** A rounded button with a centred label. */
@Composable
fun UniversalBtnWithOutIcon(
    modifier: Modifier = Modifier,
    strId: String,
    backgroundColor: Color,
    onItemClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = strId, color = Color.White, fontSize = 14.sp, maxLines = 1)
    }
}

/** The screen's height split into the detail header's share (60%) and the rest. */
@Composable
fun calculateHeightPercentages(): Pair<Dp, Dp> =
    Pair(screenHeightPercentage(0.6f), screenHeightPercentage(0.4f))

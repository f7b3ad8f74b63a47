package com.lanrafen.presentation.features.home.components

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.rememberAsyncImagePainter

import com.lanrafen.domain.response.slider.SliderItems

/** Pager page displaying a slider image; fires [onItemClicked] with the item's id on tap. */
@Composable
internal fun PagerScope.HomeSliderPage(
    index: Int,
    sliders: List<SliderItems>,
    onItemClicked: (Int) -> Unit,
    context: Context,
) {
    // index is read directly with no wrap or clamp, so it must be within the bounds of sliders.
    val currentItem: SliderItems = sliders[index]
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = HomeSliderItemClick(onItemClicked, currentItem)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image URL depends on context. The first detail's title, if any, is the
        // accessibility description, and Crop fills the page by trimming overflow.
        Image(
            painter = rememberAsyncImagePainter(currentItem.getSliderVerticalImageUrl(context)),
            contentDescription = currentItem.detail.orEmpty().firstOrNull()?.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

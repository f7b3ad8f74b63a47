package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R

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

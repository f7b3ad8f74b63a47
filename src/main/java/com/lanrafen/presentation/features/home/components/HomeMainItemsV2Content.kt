/*
 * Draws one media entry of a list as a tappable column in a lazy row: its vertical image, a
 * spacer, then a centered one-line title in the given language. The class holds the items, the
 * click callback, the context and the language, and Item reads them for each index it is asked to
 * draw.
 */
package com.lanrafen.presentation.features.home.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.domain.response.sectionContent.Media
import com.lanrafen.presentation.features.composable.DisplayMainContentImage

internal class HomeMainItemsV2Content(
    private val items: List<Media?>,
    private val onItemClicked: (Int) -> Unit,
    private val context: Context,
    private val lang: String
) {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        // Entries may be null, and an index outside items throws here.
        val item = items[i]

        Column(
            modifier = Modifier
                .width(com.lanrafen.core.common.screenWidthPercentage(fraction = 0.3f))
                .clickable { onItemClicked(item?.id ?: 1) }
        ) {

            DisplayMainContentImage(
                imageUrl = item?.getVerticalImageUrl(context) ?: ""
            )

            UniversalHeightSpacer()

            Text(
                text = item?.getTitleByLang(lang) ?: "",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // This spacer sits after the column, not inside it, so it separates this item from the
        // next.
        UniversalWidthSpacer()
    }
}

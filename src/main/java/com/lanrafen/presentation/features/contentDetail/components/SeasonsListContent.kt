/*
 * Fills a lazy list with a fixed expandable description followed by one clickable rounded card per
 * season, drawn on greySliderOption. An instance is itself a function over LazyListScope, so it
 * can serve as a list's content. The season list and language are fixed at construction, and each
 * card's tap passes its season to onSeasonClick.
 */
package com.lanrafen.presentation.features.contentDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.domain.response.contentDetail.Season
import com.lanrafen.presentation.theme.greySliderOption

internal class SeasonsListContent(
    private val seasons: List<Season>?,
    private val onSeasonClick: (Season) -> Unit,
    private val lang: String
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item(
            content = {
                ExpandableText(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = "This is the header description for the content detail screen. It can provide context or additional information about the content being displayed.",
                    maxLines = 2
                )
            }
        )

        // This local shadows the property, and a null season list becomes empty, so only the
        // header is shown.
        val seasons = seasons ?: emptyList()
        listScope.items(seasons) {
            UniversalHeightSpacer()
            // Background comes before padding, so the rounded fill spans the 8 dp inset, while
            // clickable comes after padding and so covers only the area inside that inset.
            Column(
                modifier = Modifier
                    .background(greySliderOption, RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
                    .clickable {
                        onSeasonClick(it)
                    },
            ) {
                UniversalHeightSpacer()
                Text(
                    text = it.getSeasonTitle(lang),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
                UniversalHeightSpacer()
            }
        }
    }

}

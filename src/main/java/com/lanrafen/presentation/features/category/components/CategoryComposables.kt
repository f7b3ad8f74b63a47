/*
 * Builds category screens in Compose: a horizontal row of category chips, and a vertical list of
 * sections where each section is a one-line header over a horizontal strip of posters.
 * DisplayCategoryContent walks the section content and hands each entry to CategoryContent, which
 * sends poster taps through the same onItemClicked callback as an id string. No selection state is
 * held here: the caller passes selectedCategory to DisplayMainCategory and must update it from
 * onCategoryClick for the highlight to move.
 */
package com.lanrafen.presentation.features.category.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.domain.response.section.SectionResponse
import com.lanrafen.domain.response.sectionContent.DataX
import com.lanrafen.domain.response.sectionContent.SectionContentReposne
import com.lanrafen.presentation.features.composable.DisplayMainContentImage
import com.lanrafen.presentation.theme.whiteCategoryBackground
import com.lanrafen.presentation.theme.whiteUniversalBackground

@Composable
fun DisplayCategoryContent(
    categoryContent: SectionContentReposne,
    onItemClicked: (String) -> Unit,
    lang: String
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp)
    ) {

        // A null outer or inner data list falls back to an empty list, so the column renders with
        // no rows instead of failing; the index is not used.
        itemsIndexed(
            categoryContent.data?.data ?: emptyList()
        ) { index, item ->
            CategoryContent(
                onItemClicked = { itemId ->
                    onItemClicked(itemId)
                },
                content = item,
                lang = lang
            )
        }
    }

}


@Composable
fun CategoryContent(
    content: DataX,
    onItemClicked: (String) -> Unit,
    lang: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Read once at composition and captured so each poster can pass it to getVerticalImageUrl.
        val context = LocalContext.current
        UniversalHeightSpacer(24.dp)
        // The header is capped at one line with ellipsis, so a long section title can push the
        // separator and watch-all label off the end.
        Text(
            buildAnnotatedString {

                withStyle(
                    SpanStyle(
                        color = Color.White,
                        fontSize =  13.sp,
                        fontWeight = FontWeight.Bold
                    )
                ){
                    // Only the first sectionDetail's title is shown; a null or empty list yields
                    // an empty title, leaving just the gray separator and label.
                    append(content.sectionDetail?.takeIf { it.isNotEmpty() }?.get(0)?.title ?: "")
                }
                withStyle(
                    SpanStyle(
                        color = Color.Gray,
                        fontSize = 11.sp,
                    )
                ) {
                    append("  |  ")
                }
                withStyle(
                    SpanStyle(
                        color = Color.Gray,
                        fontSize = 11.sp,
                    )
                ) {
                    append(stringResource(R.string.watch_all))
                }
            },
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            color = Color.Black,
            textAlign = TextAlign.Unspecified,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        LazyRow {
            // A null media list shows no posters; items may themselves be null, so every access
            // below goes through safe calls with empty-string fallbacks.
            itemsIndexed(content.media ?: emptyList()) { index, item ->
                Column(
                    modifier = Modifier
                        .width(width = screenWidthPercentage(0.3f))
                        .clickable { onItemClicked((item?.id).toString()) }
                ) {
                    DisplayMainContentImage(
                        item?.getVerticalImageUrl(context) ?: ""
                    )
                    UniversalHeightSpacer()
                    Text(
                        item?.getTitleByLang(lang) ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
                // Added after every poster, the last one included, so the strip ends with trailing
                // space.
                UniversalWidthSpacer()
            }
        }


    }

}
@Composable
fun DisplayMainCategory(
    mainCategory: SectionResponse,
    selectedCategory: Int,
    onCategoryClick: (String, position: Int) -> Unit
) {
    UniversalHeightSpacer()
    // asReversed gives a reversed view of the list, so chips appear in reverse order. With
    // sectionData [A, B, C], the chips read C, B, A, and tapping A reports index 2.
    var reversed = mainCategory.data?.sectionData ?: emptyList()
    reversed = reversed.asReversed()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp)
    ) {

        // Both the highlight and the onCategoryClick index use positions in the reversed order.
        // selectedCategory must therefore be a reversed index like the one reported here, not a
        // position in sectionData.
        itemsIndexed(reversed) { index, item ->
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .background(
                        color = if (selectedCategory == index) whiteUniversalBackground else whiteCategoryBackground,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable { onCategoryClick(item.name, index) },
                contentAlignment = Alignment.TopStart
            ) {
                // The selected chip gets black bold text on whiteUniversalBackground. Other chips
                // use white regular text on whiteCategoryBackground.
                Text(
                    text = item.titleFromSection,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    color = if (selectedCategory == index) Color.Black else Color.White,
                    fontWeight = if (selectedCategory == index) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}

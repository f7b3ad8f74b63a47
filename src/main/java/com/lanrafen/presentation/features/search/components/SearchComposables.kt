/*
 * Renders the three search-screen states as Compose columns: a fallback when nothing matched, a
 * result view, and a most-searched view. Each state ends in a GenericLazyGrid whose cell is the
 * same: a poster from getVerticalImageUrl, a spacer, and a one-line centred title picked by lang.
 * Each cell reports its item's id as a String through onItemClicked. No state is kept here; the
 * caller chooses which composable to show and supplies the loaded data.
 */
package com.lanrafen.presentation.features.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.domain.response.search.SearchResponse
import com.lanrafen.presentation.features.composable.DisplayMainContentImage
import com.lanrafen.presentation.features.composable.DisplayTitleText
import com.lanrafen.presentation.features.composable.GenericLazyGrid
import com.lanrafen.presentation.features.composable.HighlightedTitle
import com.lanrafen.presentation.theme.blueSearchBarBackground

/**
 * Shown when a search finds nothing; the suggestions come from the mostSearched response, not from
 * the search result, so the caller must already have that response loaded.
 */
@Composable
fun DisplayNoItemFound(mostSearched: MainContentResponse, lang: String, onItemClicked: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once in composable scope because LocalContext.current is only readable during
        // composition; the cell lambdas capture it for getVerticalImageUrl.
        val context = LocalContext.current
        // Only this heading passes TextAlign.Center; the suggestions heading below uses
        // DisplayTitleText's default alignment.
        DisplayTitleText(stringResource(R.string.nothing_found), TextAlign.Center)
        UniversalHeightSpacer()
        DisplayTitleText(stringResource(R.string.suggested_movies))
        UniversalHeightSpacer()
        GenericLazyGrid(items = mostSearched.content.contentItem) { contentItem ->
            Column(
                modifier = Modifier.clickable { onItemClicked(contentItem.id.toString()) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same aspect-ratio value appears in all three grids; change it in every grid
                // together or the posters will differ between screens.
                DisplayMainContentImage(contentItem.getVerticalImageUrl(context), 0.64285713f)
                UniversalHeightSpacer()
                // apply makes the title the receiver, so this inside the block is the title
                // string; maxLines 1 with Ellipsis cuts long titles to a single line.
                contentItem.getTitleByLang(lang).apply {
                    Text(
                        text = this,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun DisplaySearchResult(searchResult: SearchResponse, onItemClicked: (String) -> Unit, lang: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // The strip and the grid below both read searchResult.data.data, so each result appears
        // twice: once as a highlighted title here and once as a poster. Titles in this strip have
        // no click handler.
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .background(blueSearchBarBackground)) {
            // The index from itemsIndexed is unused; HighlightedTitle receives
            // searchResult.searchQuery alongside each title.
            itemsIndexed(searchResult.data.data) { _, content ->
                HighlightedTitle(content.getTitleByLang(lang), searchResult.searchQuery)
                // The 12.dp gap is added after every title, including the last one.
                UniversalWidthSpacer(12.dp)
            }
        }
        UniversalHeightSpacer()
        DisplayTitleText(stringResource(R.string.search_result))
        UniversalHeightSpacer()
        // The cell layout matches the other two grids, including the string id handed to
        // onItemClicked.
        GenericLazyGrid(items = searchResult.data.data) { contentItem ->
            Column(
                modifier = Modifier.clickable { onItemClicked(contentItem.id.toString()) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DisplayMainContentImage(contentItem.getVerticalImageUrl(context), 0.64285713f)
                UniversalHeightSpacer()
                contentItem.getTitleByLang(lang).apply {
                    Text(
                        text = this,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Unlike DisplayNoItemFound, this opens with a spacer before its heading and shows no "nothing
 * found" line.
 */
@Composable
fun DisplayMostSearched(items: MainContentResponse, onItemClicked: (String) -> Unit, lang: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        UniversalHeightSpacer()
        DisplayTitleText(stringResource(R.string.most_searched))
        UniversalHeightSpacer()
        // An empty contentItem list gives a heading with an empty grid under it.
        GenericLazyGrid(items = items.content.contentItem) { contentItem ->
            Column(
                modifier = Modifier.clickable { onItemClicked(contentItem.id.toString()) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DisplayMainContentImage(contentItem.getVerticalImageUrl(context), 0.64285713f)
                UniversalHeightSpacer()
                contentItem.getTitleByLang(lang).apply {
                    Text(
                        text = this,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

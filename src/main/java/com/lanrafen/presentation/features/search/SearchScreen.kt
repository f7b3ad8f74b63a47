/*
 * Renders the search screen, where a text field drives SearchViewModel.searchMedia. Four view
 * model flows (loading, most searched, search result and refreshing) decide what is drawn. Typing
 * more than two characters starts a search. Clearing the field empties the text and calls
 * refreshList. Every list navigates to the detail route with the clicked value appended as a path
 * segment. A pull gesture calls refresh, and its indicator follows isRefreshing.
 */
package com.lanrafen.presentation.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.lanrafen.presentation.features.composable.AnimatedWidthTextField
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.features.search.components.DisplayMostSearched
import com.lanrafen.presentation.features.search.components.DisplayNoItemFound
import com.lanrafen.presentation.features.search.components.DisplaySearchResult
import com.lanrafen.presentation.features.search.viewmodel.SearchViewModel
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchScreen(searchViewModel: SearchViewModel, navController: NavHostController) {


    // The text survives recomposition but not configuration change, because it uses remember
    // rather than rememberSaveable.
    val editTextInput = remember { mutableStateOf("") }

    // collectAsState turns each flow into State, so the screen recomposes whenever the view model
    // emits.
    val isLoadingState = searchViewModel.isLoading.collectAsState()
    val mostSearchedState = searchViewModel.mostSearched.collectAsState()
    val searchResultState = searchViewModel.searchResult.collectAsState()
    val isRefreshingState = searchViewModel.isRefreshing.collectAsState()

    // The gesture only calls refresh; the indicator stays visible for as long as the view model
    // reports isRefreshing as true.
    val pullRefreshState = rememberPullRefreshState(
        refreshing =  isRefreshingState.value,
        onRefresh = {
            searchViewModel.refresh()
        }
    )



    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {

        // The progress bar is drawn first in the Box, so later children are layered above it.
        DisplayProgressbar(isLoadingState.value)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            AnimatedWidthTextField(editTextInput, onValueChange = {
                // search only once the query is longer than two characters
                val searchQuery: String? = if (it.isNotEmpty()) {
                    if (it.length > 2) it else null
                } else {
                    null
                }
                if (searchQuery != null) {
                    searchViewModel.searchMedia(searchQuery)
                }
            }) {
                // This trailing lambda runs on the field's clear action; emptying the text hides
                // results and brings back the most searched list.
                editTextInput.value = ""
                searchViewModel.refreshList()
            }

            // display search result
            if (searchResultState.value.data.data.isNotEmpty() && editTextInput.value.isNotEmpty()) {
                // Results show only while the field has text, so they disappear as soon as the
                // field is emptied.
                DisplaySearchResult(
                    searchResultState.value, {
                        // on item click
                        navController.navigate(Screens.Detail.route + "/${it}")
                    },
                   searchViewModel.getSelectedLang(),
                )
            }

            //display no result found
            if(searchResultState.value.data.data.isEmpty() &&searchResultState.value.searchQuery.isNotEmpty()) {
                // This check uses the result's own searchQuery rather than the field, so it can
                // stay after the field is cleared and can appear together with the most searched
                // list.
                DisplayNoItemFound(
                    mostSearchedState.value,
                   searchViewModel.getSelectedLang(),
                    {
                        // on item click
                        navController.navigate(Screens.Detail.route + "/${it}")
                    }
                )
            }

            // display most search item list
            if (editTextInput.value.length < 3) {
                // The threshold matches the search rule: below three characters no search runs.
                // With one or two characters left after a search, the earlier results still show
                // above, since their check only needs non-empty text.
                DisplayMostSearched(
                   mostSearchedState.value,
                    {
                        navController.navigate(Screens.Detail.route + "/${it}")
                    },
                   searchViewModel.getSelectedLang(),
                )
            }

        }

        // The indicator is placed last in the Box so it draws over the lists, centred at the top.
        PullRefreshIndicator(
            isRefreshingState.value,
            pullRefreshState,
            Modifier.align(
             Alignment.TopCenter)
        )
    }


}

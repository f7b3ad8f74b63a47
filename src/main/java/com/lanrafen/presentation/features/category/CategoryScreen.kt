/*
 * Draws the category screen from CategoryViewModel's state flows under pull-to-refresh: a progress
 * bar, a row of main categories and the selected category's items. Tapping a main category stores
 * its index and asks the view model for that category's items, which then arrive through
 * sectionContent. Tapping an item opens the detail route for its id.
 */
package com.lanrafen.presentation.features.category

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.lanrafen.presentation.features.category.components.DisplayCategoryContent
import com.lanrafen.presentation.features.category.components.DisplayMainCategory
import com.lanrafen.presentation.features.category.viewmodel.CategoryViewModel
import com.lanrafen.presentation.features.composable.DisplayProgressbar
import com.lanrafen.presentation.navigation.Screens
import com.lanrafen.presentation.theme.blackUniversalBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryScreen(categoryViewModel: CategoryViewModel, navController: NavHostController) {
    val isLoading = categoryViewModel.isLoading.collectAsState()
    val sectionContentState = categoryViewModel.sectionContent.collectAsState()
    val mainCategoryState = categoryViewModel.mainCategory.collectAsState()
    val isRefreshing = categoryViewModel.isRefreshing.collectAsState()
    // A pull gesture calls refresh(), and the indicator stays visible while isRefreshing is true.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, { categoryViewModel.refresh() })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            DisplayProgressbar(isLoading.value)
            (mainCategoryState.value.data?.sectionData ?: emptyList()).takeIf { it.isNotEmpty() }?.let {
            DisplayMainCategory(mainCategoryState.value, categoryViewModel.selectedCategory, { id, index ->
                categoryViewModel.selectedCategory = index
                categoryViewModel.getCategoryItems(id)
            })
            }
            (sectionContentState.value.data?.data ?: emptyList()).takeIf { it.isNotEmpty() }?.let {
                // The route is the detail base route plus "/id", so an item with id 42 navigates
                // to the Detail route followed by "/42".
                DisplayCategoryContent(sectionContentState.value, { id -> navController.navigate(Screens.Detail.route + "/$id") }, categoryViewModel.selectedLang)
            }
        }

        // The indicator comes after the Column inside the Box, so it draws on top of the content
        // at the top centre.
        PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

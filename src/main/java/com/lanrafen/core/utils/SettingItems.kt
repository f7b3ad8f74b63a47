/*
 * Defines the fixed set of settings entries as singletons, each carrying a string resource for its
 * title, a drawable resource for its icon and a background color. Only Language supplies a real
 * icon and the blue background, while every other entry uses icon 0 and the black background.
 */
package com.lanrafen.core.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.lanrafen.R
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.blueUniversalBackground

/**
 * Being sealed, a when over these entries can be exhaustive without an else branch, and adding an
 * entry forces such branches to be updated.
 */
sealed class SettingItems(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val backgroundColor: Color,
) {

    /**
     * Resource ID 0 is never a valid resource, so code that shows icons needs to check for it
     * before loading one.
     */
    data object Terms : SettingItems(
        title = R.string.conditions,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )
    data object AboutUS : SettingItems(
        title = R.string.about_us,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )

    data object ContactUs : SettingItems(
        title = R.string.contact_us,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )

    data object Language : SettingItems(
        title = R.string.language,
        icon = R.drawable.ic_language,
        backgroundColor = blueUniversalBackground
    )

    data object PrivacyPolicies : SettingItems(
        title = R.string.privacy_policies,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )

    data object Guide : SettingItems(
        title = R.string.guide,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )

    data object Favorites : SettingItems(
        title = R.string.my_list,
        icon = 0,
        backgroundColor = blackUniversalBackground
    )
}

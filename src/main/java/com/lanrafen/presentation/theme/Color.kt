/*
 * Holds the app's Compose colors as 32-bit ARGB literals, with the top byte being alpha. The
 * purple and pink pairs seed the Material schemes in Theme.kt, the rest are referenced by name,
 * and several names share one value.
 */
package com.lanrafen.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * These lighter tones feed DarkColorScheme; the 40 set below feeds LightColorScheme.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val BlueSliderPlay = Color(0xFF294CDA)
val greySliderOption = Color(0xFF202A48)

val blueBorderEditText = Color(0xFF202948)
val blueBorderUniversal = Color(0xFF2C3963)
/**
 * Alpha 0x1F is 31/255, about 12%; 0x9A below is about 60%, 0x4D about 30% and 0xDE about 87%.
 */
val whiteTransparent12 = Color(0x1FFFFFFF)
val greySliderIndicatorInactive = Color(0xFF4D4E53)
val greySliderIndicatorActive = Color(0xFF3E65FE)
val BlueBottomNavigationSelected = Color(0xFF6F8BFF)
val BlueBottomNavigationBackground = Color(0xFF161E32)
/**
 * This has the same value as BlueBottomNavigationBackground and blueUniversalBackground, so
 * changing one leaves the others as they were.
 */
val blueSearchBarBackground = Color(0xFF161E32)
val BlueSearchETBackground = Color(0xFF080D1A)
val greyTextColor = Color(0xFF9CA1B3)
val purpleTextColor = Color(0xFF6F8BFF)
val whiteTextWithTransparent = Color(0x9AFFFFFF)
val whiteTextTransparentDetail = Color(0xDEFFFFFF)
val blackWithTransparent = Color(0x9A000000)
val blackUniversalBackground = Color(0xFF00030C)
val whiteUniversalBackground = Color(0xFFEEF2FF)
val blueUniversalBackground = Color(0xFF161E32)
val greenUniversalBackground = Color(0xFF2A9D8F)
val blueDetailBtnBackground = Color(0xFF0D1322)
val blueLightDetailBtnBackground = Color(0xFF202A48)
val bluePrime = Color(0xFF294CDA)
val blueLightUniversalBackground = Color(0xFF304069)
val blueDarkUniversalBackground = Color(0xFF080D1A)

val whiteCategoryBackground = Color(0x1FFFFFFF)
val whitePlayerSeekBarUnselected = Color(0x4DFFFFFF)
val whitePlayerSeekBarSelected = Color(0xFFEEF2FF)

val blueEdittextSubscriptionBackground = Color(0xFF202A48)

/**
 * The selected tab's text on the black detail screen; the same blue as the selected bottom-bar
 * item.
 */
val blueDarkUniversalTheme = Color(0xFF6F8BFF)
/**
 * The same blue at alpha 0x9A, like whiteTextWithTransparent.
 */
val blueTextWithTransparent = Color(0x9A6F8BFF)
/**
 * Both equal Color.Transparent, whose alpha is zero.
 */
val containerColorTransparent = Color.Transparent
val transparentColor = Color.Transparent

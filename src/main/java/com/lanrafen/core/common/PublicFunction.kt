/*
 * Holds shared UI and app helpers: screen-fraction sizes from the current configuration, app name
 * lookup, Persian digit conversion, spacers, a digit-box PIN entry, time formatting, fixed option
 * lists for the player and bug reports, and Activity and browser helpers. The functions are
 * independent of one another. The exceptions are that PinView draws one DigitView per digit, and
 * DigitView sizes its box through screenWidthPercentage. The composables read composition locals,
 * so they must be called from composition; the others need only a Context or plain values.
 */
package com.lanrafen.core.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrafen.R
import com.lanrafen.core.utils.SettingItems
import com.lanrafen.domain.request.BugReportItem
import com.lanrafen.presentation.theme.blueUniversalBackground

@Composable
fun screenHeightPercentage(fraction: Float): Dp {
    val configuration = LocalConfiguration.current
    return (configuration.screenHeightDp * fraction).dp
}


@Composable
fun screenWidthPercentage(fraction: Float): Dp {
    val configuration = LocalConfiguration.current
    return (configuration.screenWidthDp * fraction).dp
}

fun getApplicationName(context: Context): String {
    // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is used;
    // otherwise the resource is resolved in the context's locale.
    val applicationInfo = context.applicationInfo
    val stringId = applicationInfo.labelRes
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
        stringId
    )
}

fun getApplicationPackageName(context: Context): String {
    // Falls back to the literal label only when the package name is the empty string.
    val applicationInfo = context.applicationInfo
    return if (applicationInfo.packageName == "") applicationInfo.nonLocalizedLabel.toString() else applicationInfo.packageName
}

fun toPersian(num: String?): String =
    num?.replace("0", "۰")?.replace("1", "۱")?.replace("2", "۲")
        ?.replace("3", "۳")?.replace("4", "۴")?.replace("5", "۵")
        ?.replace("6", "۶")?.replace("7", "۷")?.replace("8", "۸")
        ?.replace("9", "۹")?.replace(",", ",")?.replace("٫",",") ?:""

/** The same conversion called on the text itself, as in "2024".toPersian(). */
@JvmName("toPersianOf") fun String?.toPersian(): String = toPersian(this)

@Composable
fun UniversalHeightSpacer(height: Dp = 6.dp){
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun UniversalWidthSpacer(width:Dp = 6.dp){
    Spacer(modifier = Modifier.width(width))
}

fun settingItemsList():List<SettingItems>{
    // The order of this list is the order in which the items are returned.
    return  listOf(SettingItems.Language,SettingItems.ContactUs,SettingItems.AboutUS,SettingItems.Favorites,SettingItems.PrivacyPolicies,SettingItems.Terms)
}

@Composable
fun PinView(
    pinText: MutableState<String>,
    onPinTextChange: (String) -> Unit,
    digitColor: Color = Color.White,
    digitSize: TextUnit = 19.sp,
    digitCount: Int = 5
) {
    // One FocusRequester per box, created once and kept across recompositions.
    val focusRequesterList = remember { List(digitCount) { FocusRequester() } }
    val localFocusManager = LocalFocusManager.current

    // Index of the box that has focus, or -1 when none does; DigitView uses it to pick its border
    // colour.
    val currentFocus = remember { mutableStateOf(-1) }

    BasicTextField(
        value = pinText.value,
        onValueChange = onPinTextChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // A spacer of 12dp follows every box, including the last.
                for (index in 0 until digitCount) {
                    DigitView(
                        index = index,
                        pinText = pinText.value,
                        digitColor = digitColor,
                        digitSize = digitSize,
                        focusRequester = focusRequesterList[index],
                        isFocused = currentFocus.value == index,
                        onFocusChanged = { if (it) currentFocus.value = index else if (currentFocus.value == index) currentFocus.value = -1 }
                    )

                    // Add spacing between pins
                    Spacer(Modifier.width(12.dp))
                }
            }
        }
    )
}

@Composable
private fun DigitView(
    index: Int,
    pinText: String,
    digitColor: Color,
    digitSize: TextUnit,
    focusRequester: FocusRequester,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit
) {
    val borderColor = if (isFocused) Color.Red else digitColor
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(it.isFocused) }
            .background(blueUniversalBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Boxes past the typed length stay empty, so with pinText "12" and five boxes only indexes
        // 0 and 1 show digits.
        val singleDigit = if (index >= pinText.length) "" else pinText[index].toString()
        Text(
            text = singleDigit,
            modifier = Modifier
                .width(screenWidthPercentage(0.13f))
                .border(0.5.dp, borderColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp),
            color = digitColor,
            fontSize = digitSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

fun formatMillis(millis: Long): String {
    // Zero and negative durations both print as 00:00.
    if (millis <= 0) return "00:00"
    val totalSeconds = millis / 1000
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    // Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
    val hours = totalSeconds / 3600
    // Hours appear only when nonzero: 3725000 ms gives totalSeconds 3725 and prints "1:02:05",
    // while 125000 ms prints "02:05".
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

// --- Quality & Speed Helpers ---
fun getQualities(context: Context) = listOf(
    "1080p",
    "720p",
    "480p",
    "360p",
    "240p",
    context.getString(R.string.quality_auto_with_default, "720")
)

/**
 * Playback speeds as strings, from slowest to fastest.
 */
fun getSpeeds() = listOf("0.25", "0.5", "0.75", "1", "1.25", "1.5")

/**
 * Bug categories with ids 1 to 7 in display order, each labelled from a string resource in the
 * given context's locale.
 */
fun getBugItems(context: Context) = listOf(
    BugReportItem(1, context.getString(R.string.bug_item_video_not_playing)),
    BugReportItem(2, context.getString(R.string.bug_item_audio_sync_issue)),
    BugReportItem(3, context.getString(R.string.bug_item_audio_only)),
    BugReportItem(4, context.getString(R.string.bug_item_subtitle_issue)),
    BugReportItem(5, context.getString(R.string.bug_item_incomplete_video)),
    BugReportItem(6, context.getString(R.string.bug_item_video_quality_issue)),
    BugReportItem(7, context.getString(R.string.bug_item_other)),
)

/** Walk up the ContextWrapper chain to find the hosting Activity. */
fun Context.findActivity(): Activity? {
    // Stops at the first Activity found while unwrapping baseContext, and returns null once a
    // context that is not a wrapper is reached.
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/** Opens [url] in the browser (Chrome where it is the default) through an ACTION_VIEW intent. */
fun openInChrome(context: Context, url: String) {
    // Nothing catches the ActivityNotFoundException thrown when no app can handle the URI, so it
    // reaches the caller.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

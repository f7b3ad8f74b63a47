/*
 * Builds the Compose UI for the player. A full-screen video surface carries an overlay of seek,
 * playback, brightness and volume controls, and there are error, bug-report, quality, speed and
 * settings panels plus repeat/shuffle and track-navigation rows. CustomMediaPlayer holds the
 * shared ExoPlayer and Activity, copies position and duration into state every 500 ms for
 * DisplaySeekBar, and opens its dialogs through boolean flags it owns. The brightness and volume
 * sliders wait until the value has settled for 400 ms, then write it to the window attributes or
 * AudioManager. selectedQuality and SelectedSpeed are plain file-level vars, not Compose state, so
 * writing them does not by itself recompose anything.
 */
package com.lanrafen.presentation.features.player.components

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.Player.STATE_ENDED
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanrafen.R
import com.lanrafen.core.common.UniversalHeightSpacer
import com.lanrafen.core.common.formatMillis
import com.lanrafen.core.common.getQualities
import com.lanrafen.core.common.getSpeeds
import com.lanrafen.core.common.screenWidthPercentage
import com.lanrafen.core.common.toPersian
import com.lanrafen.domain.request.BugReportItem
import com.lanrafen.presentation.features.comingSoon.components.DisplayComingSoonPage
import com.lanrafen.presentation.features.composable.VerticalSeekBar
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.transparentColor
import com.lanrafen.presentation.theme.whitePlayerSeekBarSelected
import com.lanrafen.presentation.theme.whitePlayerSeekBarUnselected
import com.lanrafen.presentation.theme.whiteTextWithTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads the window's layout params, clamps the value into 0..1 and assigns the params back.
 * Assigning window.attributes is what makes the window apply the change. Example: 1.3 is written
 * as 1.0 and -0.2 as 0.0.
 */
fun setScreenBrightness(activity: Activity, brightness: Float) {
    val params = activity.window.attributes
    params.screenBrightness = brightness.coerceIn(0f, 1f)
    activity.window.attributes = params
}

@Composable
fun DisplayErrorForPlayer(
    error:Pair<Boolean, String>,
    onRefreshClick:()->Unit,
    onHomePageClick:()->Unit
) {
    // Only the boolean half of the pair is logged; the message half is shown in the second text
    // below.
    Log.e("TAG", "DisplayErrorForPlayer: ${error.first}" )
    // A full-size black rounded card that centres its icon, both messages and the button row
    // vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                blackUniversalBackground,
                RoundedCornerShape(16.dp)
            )
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = "",
            modifier = Modifier
                .size(64.dp),
            tint = Color.Unspecified
        )
        UniversalHeightSpacer()
        Text(
            text = stringResource(R.string.error_getting_data),
            color = Color.White,
            fontSize = 15.sp,
            textAlign = TextAlign.Center)
        UniversalHeightSpacer()
        // Joins the localized error label, " : " and error.second into one line. error.first is
        // only logged above and never affects what is drawn.
        Text(
            text = buildAnnotatedString { append(stringResource(R.string.error)+" : ");append("${error.second}") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = whiteTextWithTransparent,
            fontSize = 12.sp,
            textAlign = TextAlign.Center)
        UniversalHeightSpacer()
        // The button row takes 60% of the available width, and each button box is fixed at 20% of
        // the screen width through screenWidthPercentage. The home-page box comes before the retry
        // box in layout order.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.6f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The whole box is clickable, not just the text inside it.
            Box(modifier = Modifier
                .width(screenWidthPercentage(.2f))
                .background(bluePrime, RoundedCornerShape(8.dp))
                .clickable { onHomePageClick() }, contentAlignment = Alignment.TopStart){
                Text(
                    text = stringResource(R.string.home_page),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp), textAlign = TextAlign.Center)
                }
            Box(modifier = Modifier
                .width(screenWidthPercentage(.2f))
                .background(blueUniversalBackground, RoundedCornerShape(8.dp))
                .clickable { onRefreshClick() }, contentAlignment = Alignment.TopStart){
                Text(
                    text = stringResource(R.string.try_again),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp), textAlign = TextAlign.Center)
                }
        }
    }
}

/**
 * Plays the given ExoPlayer in a PlayerView with custom controls. isPlaying and isBuffering come
 * from the caller rather than being read from the player, and play/pause goes through
 * onPlayPauseToggle. The overlay, the resize mode and the three dialog flags are local state, so
 * they reset whenever this composable leaves composition.
 */
@Composable
fun CustomMediaPlayer(
    player: ExoPlayer,
    isPlaying: Boolean,
    isBuffering: Boolean,
    onPlayPauseToggle: () -> Unit,
    playerViewModel: PlayerViewModel,
    activity: Activity
) {

    val coroutineScope = rememberCoroutineScope()
    // Controls start visible. Tapping the background flips them, and the effect below hides them
    // once playback starts.
    var isControlsVisible by remember { mutableStateOf(true) }
    // Kept as MutableState objects rather than delegated vars so they can be passed whole to
    // DisplaySeekBar. It reads .value there, so it recomposes on every poll and its seek callback
    // uses the latest duration.
    val currentPosition = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    var isDialogSettingShown by remember { mutableStateOf(false) }
    var isDialogReportShown by remember { mutableStateOf(false) }
    var isDialogComingSoonShown by remember { mutableStateOf(false) }
    // Looked up again on every recomposition; only the volume callback uses it.
    val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Held as state so that AndroidView's update block re-applies it whenever it changes.
    var resizeMode by remember { mutableStateOf(AspectRatioFrameLayout.RESIZE_MODE_FIT) }

    // Auto-hide controls after 1 second when playing
    LaunchedEffect(isPlaying) {
        // The effect restarts each time isPlaying changes. Pausing within the first second cancels
        // the pending hide, and a pause never hides the controls. Tapping to show the controls
        // while playback continues does not start a new timer, because the key has not changed.
        if (isPlaying) {
            delay(1000L)
            isControlsVisible = false
        }
    }

    // Update player position
    LaunchedEffect(Unit) {
        // Runs for as long as this composable stays in composition; leaving composition cancels
        // the effect and ends the loop. Before the media is prepared, ExoPlayer reports an unset
        // (negative) duration, which DisplaySeekBar treats as zero progress.
        while (true) {
            currentPosition.value = player.currentPosition
            duration.value = player.duration
            // The seek bar therefore advances in half-second steps.
            delay(500L)
        }
    }

    // A tap anywhere on the surface toggles the overlay. Child controls with their own click
    // handlers take their taps first.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .clickable {
                isControlsVisible = !isControlsVisible
            }
    ) {
        // Video Player
        val context = LocalContext.current
        // Keeps the created view so the scale button can change its resize mode at once, without
        // waiting for a recomposition.
        val playerViewRef = remember { mutableStateOf<PlayerView?>(null) }
        // factory runs once to build the view; update runs again whenever the resizeMode state it
        // reads changes.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // Attaches the shared ExoPlayer, and useController = false hides the built-in
                    // media3 controls.
                    this.player = player
                    setResizeMode(resizeMode)
                    useController = false // Use custom controls
                    playerViewRef.value = this // Keep reference
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                it.setResizeMode(resizeMode) // Update when state changes
            }
        )

        // Custom Controls Overlay
        if (isControlsVisible) {
            // A translucent scrim that exists only while the controls are visible. It holds the
            // bottom column, the close button and the two side sliders.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The seek bar sits above the icon row inside the bottom column.
                    DisplaySeekBar(duration, currentPosition, player)

                    // Positional lambdas in this order: lock (does nothing), scale, settings,
                    // captions, favorite. Captions and favorite both open the coming-soon page.
                    DisplaySettingIcons(
                        { },
                        {
                            // Switches between FIT and ZOOM, and any other mode falls back to FIT.
                            // Example: FIT becomes ZOOM, and ZOOM becomes FIT.
                            resizeMode =
                                if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                } else {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                                }
                            // Sets the mode on the live view as well as through state. If the view
                            // does not exist yet, only the state changes, and the factory applies
                            // it when the view is built.
                            playerViewRef.value?.let { view ->
                                view.resizeMode = resizeMode //update directly on UI
                            }
                        },
                        { isDialogSettingShown = true },
                        { isDialogComingSoonShown = true},
                        { isDialogComingSoonShown = true}
                    )

                }

                // Back Button
                IconButton(
                    onClick = { (context as? android.app.Activity)?.finish() },
                    modifier = Modifier.padding(16.dp).align(Alignment.TopEnd)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Back",
                        tint = Color.White
                    )
                }

                // Brightness Control (Left Side)
                Box(
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    // Receives the settled 0..1 slider value; setScreenBrightness clamps it again
                    // before applying it.
                    DisplayBrightnessControlV2{
                        setScreenBrightness(activity, it)
                    }
                }

                // Volume Control (Right Side)
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    // Scales the 0..1 level to the stream's index range and truncates it. Example:
                    // max 15 and level 0.5 give 7. Flags 0 means the system volume panel is not
                    // shown.
                    DisplayVolumeControlV2 { volumeLevel ->
                        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        val targetVolume = (volumeLevel * maxVolume).toInt().coerceIn(0, maxVolume)
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            targetVolume,
                            0
                        )
                    }
                }

            }

        }

        // While buffering, a spinner takes the place of the centre buttons even if the overlay is
        // visible; the rest of the overlay stays.
        if (isBuffering) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(48.dp),
                color = Color.White
            )
        }else if (isControlsVisible){
                // Seeks 10 s from the last polled position, which can trail the real position by
                // up to 500 ms.
                DisplayVideoCommands(
                    onPlayPauseToggle,
                    {player.seekTo(currentPosition.value - 10000)},
                    {player.seekTo(currentPosition.value + 10000)},
                    isPlaying, Modifier.align(Alignment.Center)
                )
        }

        // pause() is called during composition, on every recomposition while the flag is set.
        // Closing the dialog does not resume playback.
        if (isDialogSettingShown) {
            player.pause()
            // The second callback closes settings and opens the report screen, so the two are
            // never shown together from this path.
            DisplayDialogSetting(
                { isDialogSettingShown = false },
                { isDialogSettingShown = false; isDialogReportShown = true }
            )
        }

        // Drawn later in the same Box, so it covers the video and the overlay.
        if (isDialogReportShown) {
            DisplayReport(
                playerViewModel = playerViewModel,
                onBack = { isDialogReportShown = false })
        }

        // Shared by the captions and favorite buttons. Its onClick just clears the flag.
        if (isDialogComingSoonShown) {
            DisplayComingSoonPage(
                onClick = { isDialogComingSoonShown = false },
            )
        }
    }
}

/* top seekbar */
@Composable
private fun DisplaySeekBar(
    duration: MutableState<Long>,
    currentPosition: MutableState<Long>,
    player: ExoPlayer
) {
    // Recomputed only when position or duration changes. Example: 30000 ms of 120000 ms gives
    // 0.25. A duration of zero or below (unset) gives 0.
    val sliderPosition = remember(currentPosition.value, duration.value) {
        if (duration.value > 0) {
            (currentPosition.value.toFloat() / duration.value.toFloat()).coerceIn(0f, 1f)
        } else 0f
    }
    // Dragging seeks the player on every change step and keeps no local slider value. The thumb
    // only moves after the next poll updates currentPosition. Example: 0.5 with a 120000 ms
    // duration seeks to 60000.
    Slider(
        value = sliderPosition,
        onValueChange = { newValue ->
            player.seekTo((newValue * duration.value).toLong())
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(vertical = 4.dp)
            .background(transparentColor)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = Color.White,
            inactiveTrackColor = Color.White.copy(alpha = 0.3f)
        )
    )
}

/**
 * A row of five icon buttons, each forwarding its click to the matching lambda unchanged. The lock
 * button sits at the start, and the others are pushed to the end.
 */
@Composable
private fun DisplaySettingIcons(
    onLockClick: () -> Unit,
    onScaleClick: () -> Unit,
    onSettingsShown: () -> Unit,
    onCaptionsShown: () -> Unit,
    onFavoriteShown: () -> Unit
){

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 20.dp),
        verticalAlignment = Alignment.Top
    ) {

        // Lock Button (Material Icons)
        IconButton(
            onClick = {
                onLockClick()
            }

        ) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = "Settings",
                tint = Color.White
            )
        }

        // The weighted spacer takes all leftover width, which separates the lock button from the
        // other four.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(
            onClick = onScaleClick
        ) {
            Icon(
                imageVector = Icons.Default.OpenInFull,
                contentDescription = "Scale",
                tint = Color.White
            )
        }
        IconButton(
            onClick = onCaptionsShown
        ) {
            Icon(
                imageVector = Icons.Default.Subtitles,
                contentDescription = "Settings",
                tint = Color.White
            )
        }

        IconButton(
            onClick = onSettingsShown
        ) {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = "Settings",
                tint = Color.White
            )
        }

        IconButton(
            onClick = onFavoriteShown

        ) {
            Icon(
                imageVector = Icons.Default.Favorite,
                contentDescription = "Settings",
                tint = Color.White
            )
        }


    }

}

/**
 * Rewind, play/pause and forward in a centred row; the caller decides where it goes through
 * modifier.
 */
@Composable
private fun DisplayVideoCommands(
    onPlayPauseToggle: () -> Unit,
    onRewindTenSeconds: () -> Unit,
    onForwardTenSeconds: () -> Unit,
    isPlaying: Boolean,
    modifier: Modifier = Modifier
){

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
    ) {

        IconButton(onClick = onRewindTenSeconds) {

            Icon(
                imageVector = Icons.Default.Replay10,
                contentDescription = "Rewind",
                tint = Color.White,
                modifier = Modifier.size(32.dp)
            )

        }

        PlayPauseButton(onPlayPauseToggle, isPlaying)

        IconButton(onClick = onForwardTenSeconds) {
            Icon(
                imageVector = Icons.Default.Forward10,
                contentDescription = "Forward",
                tint = Color.White,
                modifier = Modifier.size(32.dp)
            )
        }

    }

}

/**
 * The 32 dp corner radius is half of the 64 dp size, so both the clip and the touch area are a
 * circle. The icon follows the isPlaying argument, not the player's own state.
 */
@Composable
private fun PlayPauseButton(
    onPlayPauseToggle: () -> Unit,
    isPlaying: Boolean
){
    // clip comes before clickable, so the ripple and the tap area are limited to the circle.
    Box(
        modifier = Modifier
        .size(64.dp)
        .clip(RoundedCornerShape(32.dp))
        .background( Color.Transparent)
        .clickable { onPlayPauseToggle() },
    Alignment.Center
    ) {
    Icon(
        imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
        contentDescription = if (isPlaying) "Pause" else "Play",
        tint = Color.White,
        modifier = Modifier.size(32.dp)
    )
    }
}

@Composable
fun DisplayBrightnessControlV2(onBrightness: (Float) -> Unit) {
    // The slider always starts at 0.5, whatever the window brightness actually is.
    var brightness by remember { mutableStateOf(0.5f) }
    // Holds the pending delayed report, so each new movement can cancel the one before it.
    var brightnessJob by remember { mutableStateOf<Job?>(null) }
    // Tied to this composable's composition; leaving it cancels a pending report, which is then
    // dropped.
    val brightnessScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .height(170.dp)
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_display),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        UniversalHeightSpacer()
        VerticalSeekBar(
            value = brightness,
            onValueChange = {
                brightness = it
                // Restart the pending report so only the settled value is delivered
                brightnessJob?.cancel()
                brightnessJob = brightnessScope.launch {
                    // Fires only after 400 ms without further movement. It reads brightness when
                    // it fires, so it delivers the latest value. Example: moves at 0, 100 and 200
                    // ms produce a single report at about 600 ms.
                    delay(400)
                    onBrightness(brightness)
                }
            },
            progressUnselectedColor = whitePlayerSeekBarUnselected,
            progressSelectedColor = whitePlayerSeekBarSelected,
        )
    }
}


@Composable
fun DisplayVolumeControlV2(onVolChange: (Float) -> Unit) {
    // Starts at 0.5 no matter what the current stream volume is.
    var volume by remember { mutableStateOf(0.5f) }
    // Holds the pending delayed report so the next movement can cancel it.
    var volumeJob by remember { mutableStateOf<Job?>(null) }
    val volumeScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .height(170.dp)
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_volume),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        UniversalHeightSpacer()
        VerticalSeekBar(
            value = volume,
            onValueChange = {
                volume = it
                // Restart the pending report so only the settled value is delivered
                volumeJob?.cancel()
                volumeJob = volumeScope.launch {
                    // Reports only after 400 ms of no movement, using the volume value current at
                    // that moment.
                    delay(400)
                    onVolChange(volume)
                }
            },
            progressUnselectedColor = whitePlayerSeekBarUnselected,
            progressSelectedColor = whitePlayerSeekBarSelected,
        )
    }
}

/**
 * Screen listing the reportable bugs; loads them once when first shown.
 */
@Composable
fun DisplayReport(
    playerViewModel: PlayerViewModel,
    onBack: () -> Unit
) {
    // Passed to bugsList when the screen first appears.
    val context = LocalContext.current

    // Keyed on Unit, so the list loads once each time this screen enters composition; reopening
    // the report loads it again.
    LaunchedEffect(Unit) {
        playerViewModel.bugsList(context)
    }

    // Read on each recomposition of this screen.
    val bugItems = playerViewModel.bugItems

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blueUniversalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        UniversalHeightSpacer()

        // The whole header row acts as the back control, not just the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .clickable { onBack() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The shared down-arrow drawable, rotated -90° to point sideways.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.rotate(-90f),
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(id = R.string.report_bug),
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                textAlign = TextAlign.End,
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(whiteTextWithTransparent)
                .height(1.dp)
        )

        Text(
            text = stringResource(id = R.string.report_bug_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        UniversalHeightSpacer()

        // weight(1f) gives the list all the height between the title and the Send button, which
        // keeps the button at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(6.dp)
        ) {
            items(bugItems) { item ->
                displayReportItem(item, playerViewModel)
            }
        }

        UniversalHeightSpacer()

        Button(
            onClick = {
                println("Sending bugs: ${playerViewModel.selectedBugs}")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 4.dp)
        ) {
            Text(text = "Send")
        }
    }
}

/** One bug row: tapping the row or its checkbox toggles the bug's selection. */
@Composable
private fun displayReportItem(bug: BugReportItem, playerViewModel: PlayerViewModel) {
    // The row and the checkbox are wired through separate helpers built from the same view model
    // and bug. The tick mark reads bug.isSelected from the item passed in.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = ToggleBugSelectionAction(playerViewModel, bug)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = bug.isSelected,
            onCheckedChange = ToggleBugSelectionOnChange(playerViewModel, bug)
        )
        Text(text = bug.title)
    }
}

@JvmField
var selectedQuality = 5
fun getSelectedQuality(): Int {
    return selectedQuality
}

fun setSelectedQuality(quality: Int) {
    selectedQuality = quality
}

/**
 * File-level default of 3. Like selectedQuality, it is a plain var outside Compose state.
 */
var SelectedSpeed = 3

// Quality picker of the player: a back row, a divider and the list of available qualities.
@Composable
fun DisplayQuality(
    onBack: () -> Unit,
    onQualityClick: () -> Unit
) {
    // Needed by getQualities to build the list.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        UniversalHeightSpacer()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onBack()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                Modifier.rotate(-90f),
                Color.Unspecified
            )
            Text(
                text = stringResource(R.string.quality),
                Modifier.padding(horizontal = 6.dp, vertical = 8.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(whiteTextWithTransparent)
                .height(1.dp)
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // Fetched inside the lazy-list builder, so the list is rebuilt whenever that builder
            // runs again.
            val qualities = getQualities(context)
            // The clicked index is not passed to onQualityClick; every row calls the same
            // callback.
            itemsIndexed(qualities) { index, item ->
                qualityItem(index, item) {
                    onQualityClick()
                }
            }
        }
    }
}

/**
 * One row of the quality list, drawn by QualityItemContent, which reads the label at the row's
 * index and ticks the row whose index is selectedQuality.
 */
@Composable
private fun LazyItemScope.qualityItem(index: Int, item: String, onQualityClick: () -> Unit) =
    QualityItemContent(List(index + 1) { item }, onQualityClick)(this, index)

// Speed picker: a tappable header row that goes back, a divider and the list of playback speeds.
@Composable
fun DisplaySpeed(
    onBack : () -> Unit,
    onSpeedClick : () -> Unit,
) {
    // Same layout as the quality picker: a spacer, a back row, a divider and a lazy list.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {
        UniversalHeightSpacer()
        Row(
            modifier = Modifier.fillMaxWidth().clickable{ onBack() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.rotate(-90f),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.speed),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
                textAlign = TextAlign.End
            )
        }

        Spacer(modifier = Modifier.fillMaxWidth().background(whiteTextWithTransparent).height(1.dp))
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // Unlike getQualities, this takes no context.
            val items = getSpeeds()
            // Each label is the value followed by "X", for example 1.5 becomes "1.5X". clickable
            // comes after padding, so the padding around the text does not react to taps.
            itemsIndexed(items) { _, item ->
                Text(
                    text = "${item}X",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 12.dp).clickable{ onSpeedClick() },
                    textAlign = TextAlign.Start
                )
            }
        }
    }

}

// Draws the settings title and the quality, speed and report rows of the
// player's settings panel.
@Composable
fun DisplaySetting(
    onSpeedClick: () -> Unit,
    onQualityClick: () -> Unit,
    onReportClick: () -> Unit
) {
    // Emits its children with no container of its own, so the caller's layout decides how they
    // stack.
    UniversalHeightSpacer()
    Text(
        stringResource(R.string.setting), modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteTextWithTransparent)
            .height(1.dp)
    )
    UniversalHeightSpacer()

    // The text and the arrow overlap inside the Box, with the arrow aligned to the end. Rotated
    // 90°, the arrow points the opposite way from the -90° back arrows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onQualityClick)
    ) {
        Text(
            stringResource(R.string.quality), modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        )
        Icon(
            painterResource(R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(90F)
                .align(Alignment.CenterEnd),
            tint = Color.Unspecified
        )
    }
    UniversalHeightSpacer()

    // The icon is drawn before the text here, the reverse of the quality row. The layout looks the
    // same because the icon is end-aligned.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSpeedClick)
    ) {
        Icon(
            painterResource(R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(90F)
                .align(Alignment.CenterEnd),
            tint = Color.Unspecified
        )
        Text(
            stringResource(R.string.speed),
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        )
    }
    UniversalHeightSpacer()
    // The report row is bare text, with clickable after padding, so only the text area responds.
    Text(
        stringResource(R.string.report_bug),
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clickable(onClick = onReportClick)
    )
}

// Repeat modes the repeat icon tells apart
const val PLAYER_ONE_SINGLE_REPEAT = Player.REPEAT_MODE_ONE
/**
 * Both names are const aliases of media3 repeat constants, which lets them be used as when
 * branches below.
 */
const val PLAYER_INFINITE_REPATE = Player.REPEAT_MODE_ALL

/**
 * The repeat icon is chosen from the repeatMode argument, while its tint and its click read the
 * view model's player directly. The shuffle icon and its tint follow the shuffleMode argument.
 */
@Composable
fun ArrangersPerMode(
    repeatMode: Int,
    shuffleMode: Boolean,
    playerViewModel: PlayerViewModel
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // True only for REPEAT_MODE_ALL, so REPEAT_MODE_ONE gets the muted tint.
        val isLooping = playerViewModel.player.repeatMode ==
                Player.REPEAT_MODE_ALL


        Icon(
            painter = painterResource(
                when (repeatMode) {
                    PLAYER_ONE_SINGLE_REPEAT -> R.drawable.ic_repeat
                    PLAYER_INFINITE_REPATE -> R.drawable.ic_repeat_one
                    else -> R.drawable.ic_no_repeat
                }
            ),

            contentDescription = repeatMode.toString(),
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // Cycles from the player's current mode: OFF → ALL → ONE → OFF, and any
                    // unknown value resets to OFF.
                    val mode = when (playerViewModel.player.repeatMode) {
                        Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
                        Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
                        Player.REPEAT_MODE_ONE -> Player.REPEAT_MODE_OFF
                        else -> Player.REPEAT_MODE_OFF
                    }
                    // The player is updated first and the new mode is then passed to
                    // savePlaybackMode. The drawn icon changes only when the caller supplies a new
                    // repeatMode.
                    playerViewModel.player.repeatMode = mode
                    playerViewModel.savePlaybackMode(mode)
                },
            tint = if (isLooping) bluePrime else whiteTextWithTransparent
        )


        Icon(
            painter = painterResource(
                id = if (shuffleMode) R.drawable.ic_shuffle else R.drawable.ic_no_shuffle
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .clickable { },
            tint = if (shuffleMode) bluePrime else whiteTextWithTransparent
        )


        Icon(
            painter = painterResource(id = R.drawable.ic_framer),
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .clickable { },
            tint = whiteTextWithTransparent
        )

    }
}

/**
 * Previous and play/pause are delegated to the caller, while next seeks the ExoPlayer directly.
 * The play/pause icon reads player properties that are not Compose state, so it refreshes only
 * when something else recomposes this.
 */
@Composable
fun ArrangeIconsInModesGroups(
    onClickPrevious:()->Unit,
    exoPlayer: ExoPlayer,
    togglePlayPause:()->Unit
){
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onClickPrevious,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_previous),
                contentDescription = "قبلی",
                modifier = Modifier.size(36.dp),
                tint = whiteTextWithTransparent
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        IconButton(
            onClick = togglePlayPause,
            modifier = Modifier.size(64.dp)
        ) {
            Icon(
                painter = painterResource(
                    id = if (exoPlayer.playWhenReady && exoPlayer.playbackState != STATE_ENDED)
                        R.drawable.ic_pause
                    else
                        R.drawable.ic_play
                ),
                contentDescription = "پخش/مکث",
                modifier = Modifier.size(44.dp)
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Does nothing on the last item, because hasNextMediaItem is false there.
        IconButton(
            onClick = {
                if (exoPlayer.hasNextMediaItem()) exoPlayer.seekToNextMediaItem()
            },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "بعدی",
                modifier = Modifier.size(36.dp),
                tint = whiteTextWithTransparent
            )
        }
    }
    // Emitted after the Row into the caller's layout, not inside the Row.
    Spacer(modifier = Modifier.height(16.dp))
}

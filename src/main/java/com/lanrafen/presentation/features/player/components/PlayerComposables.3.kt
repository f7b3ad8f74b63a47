package com.lanrafen.presentation.features.player.components

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanrafen.presentation.features.comingSoon.components.DisplayComingSoonPage
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel
import com.lanrafen.presentation.theme.blackUniversalBackground
import com.lanrafen.presentation.theme.transparentColor
import kotlinx.coroutines.delay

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
    var isControlsVisible by remember { mutableStateOf(true) }
    val currentPosition = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    var isDialogSettingShown by remember { mutableStateOf(false) }
    var isDialogReportShown by remember { mutableStateOf(false) }
    var isDialogComingSoonShown by remember { mutableStateOf(false) }
    val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var resizeMode by remember { mutableStateOf(AspectRatioFrameLayout.RESIZE_MODE_FIT) }

    // Auto-hide controls after 1 second when playing
    LaunchedEffect(isPlaying) {
        // Only a change of isPlaying restarts this timer. Pausing cancels the pending hide, but
        // controls shown again by a tap while playing are not hidden by it.
        if (isPlaying) {
            delay(1000L)
            isControlsVisible = false
        }
    }

    // Update player position
    LaunchedEffect(Unit) {
        // Polls the player every 500 ms for as long as this composable is on screen; leaving
        // composition cancels the loop. Position shown on screen can lag the player by up to half
        // a second.
        while (true) {
            currentPosition.value = player.currentPosition
            duration.value = player.duration
            delay(500L)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackUniversalBackground)
            .clickable {
                // Tapping anywhere outside the overlay's own buttons toggles the controls.
                isControlsVisible = !isControlsVisible
            }
    ) {
        // Video Player
        val context = LocalContext.current
        // Holds the created PlayerView so the scale toggle can reach it outside the AndroidView
        // block.
        val playerViewRef = remember { mutableStateOf<PlayerView?>(null) }
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    // The factory runs once, so it only sees the initial mode; later changes reach
                    // the view through update or the direct reference.
                    setResizeMode(resizeMode)
                    // Hides the built-in controller so the overlay below is the only set of
                    // controls.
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

                    DisplaySeekBar(duration, currentPosition, player)

                    // Callbacks are positional: lock, scale, settings, captions, favorite. The
                    // lock action is empty, and captions and favorite both open the coming-soon
                    // page.
                    DisplaySettingIcons(
                        { },
                        {
                            // Scale toggles between FIT and ZOOM. Setting the view directly
                            // applies it at once; the AndroidView update block applies the same
                            // state on recomposition.
                            resizeMode =
                                if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                } else {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                                }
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
                    DisplayBrightnessControlV2{
                        setScreenBrightness(activity, it)
                    }
                }

                // Volume Control (Right Side)
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    DisplayVolumeControlV2 { volumeLevel ->
                        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // Maps the 0..1 level onto the stream's steps. Example: 0.5 with a maximum
                        // of 15 gives 7, since toInt truncates; coerceIn keeps out-of-range levels
                        // within 0..max. Flags 0 change the volume without showing the system
                        // volume panel.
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

        // While buffering, the spinner takes the centre spot instead of the play, rewind and
        // forward buttons.
        if (isBuffering) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(48.dp),
                color = Color.White
            )
        }else if (isControlsVisible){
                // Seeks 10000 ms from the last polled position, not the live one, so a jump made
                // just before the next poll lands up to 500 ms off.
                DisplayVideoCommands(
                    onPlayPauseToggle,
                    {player.seekTo(currentPosition.value - 10000)},
                    {player.seekTo(currentPosition.value + 10000)},
                    isPlaying, Modifier.align(Alignment.Center)
                )
        }

        if (isDialogSettingShown) {
            // This pause runs during composition, so it is repeated on every recomposition while
            // the settings dialog flag stays true, holding playback stopped until the dialog is
            // dismissed.
            player.pause()
            // The second callback closes settings and opens the report dialog in one step.
            DisplayDialogSetting(
                { isDialogSettingShown = false },
                { isDialogSettingShown = false; isDialogReportShown = true }
            )
        }

        if (isDialogReportShown) {
            DisplayReport(
                viewModel = playerViewModel,
                onDismissRequest = { isDialogReportShown = false })
        }

        if (isDialogComingSoonShown) {
            DisplayComingSoonPage(
                onDismissRequest = { isDialogComingSoonShown = false },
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
    // Fraction of the video played, recomputed when either value changes. Example: 30000 ms of
    // 120000 ms gives 0.25. Until the player reports a positive duration the slider stays at 0.
    val sliderPosition = remember(currentPosition.value, duration.value) {
        if (duration.value > 0) {
            (currentPosition.value.toFloat() / duration.value.toFloat()).coerceIn(0f, 1f)
        } else 0f
    }
    // Dragging seeks on every value change. Example: 0.5 on a 120000 ms video seeks to 60000 ms.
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

@Composable
private fun DisplaySettingIcons(
    onDismissMedia: () -> Unit,
    onChangeVideoResolution: () -> Unit,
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
                onDismissMedia()
            }

        ) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = "Settings",
                tint = Color.White
            )
        }

        // Pushes every following icon to the end of the row, leaving the lock icon alone at the
        // start.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(
            onClick = onChangeVideoResolution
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

@Composable
private fun DisplayVideoCommands(
    onPlayPauseToggle: () -> Unit,
    onRewindFiveSeconds: () -> Unit,
    onForwardFiveSeconds: () -> Unit,
    isPlaying: Boolean,
    modifier: Modifier = Modifier
){

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
    ) {

        IconButton(onClick = onRewindFiveSeconds) {

            Icon(
                imageVector = Icons.Default.Replay10,
                contentDescription = "Rewind",
                tint = Color.White,
                modifier = Modifier.size(32.dp)
            )

        }

        PlayPauseButton(onPlayPauseToggle, isPlaying)

        IconButton(onClick = onForwardFiveSeconds) {
            Icon(
                imageVector = Icons.Default.Forward10,
                contentDescription = "Forward",
                tint = Color.White,
                modifier = Modifier.size(32.dp)
            )
        }

    }

}

@Composable
private fun PlayPauseButton(
    onPlayPauseToggle: () -> Unit,
    isPlaying: Boolean
){
    // A 64 dp box with a 32 dp corner radius is a circle, so the click ripple is clipped round.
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

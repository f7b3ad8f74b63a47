package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.media3.common.Player.STATE_ENDED
import androidx.media3.exoplayer.ExoPlayer
import com.lanrafen.R
import com.lanrafen.core.common.formatMillis
import com.lanrafen.core.common.toPersian
import com.lanrafen.presentation.theme.bluePrime
import com.lanrafen.presentation.theme.whiteTextWithTransparent

/**
 * Shows elapsed time, a draggable slider and total length. The caller owns both states, and
 * dragging writes currentPosition.
 */
@Composable
fun DisplaySeekBar(
    duration: MutableState<Long>,
    currentPosition: MutableState<Long>,
    player: ExoPlayer
) {
    // The seek bar always runs left to right, even in right-to-left layouts.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The two time labels sit at the start and end edges, and the slider is centered over 90%
        // of the width.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {

        Text(
            text = formatMillis(currentPosition.value).toPersian(),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            fontSize = 12.sp
        )

        Slider(
            value = currentPosition.value.coerceAtLeast(0).toFloat(),
            onValueChange = { newValue ->
                currentPosition.value = newValue.toLong()
                player.seekTo(newValue.toLong())
            },
            valueRange = 0f..duration.value.coerceAtLeast(1).toFloat(),
            colors = SliderDefaults.colors(
                thumbColor = bluePrime,
                activeTrackColor = bluePrime,
                activeTickColor = bluePrime,
                inactiveTrackColor = whiteTextWithTransparent,
                inactiveTickColor = whiteTextWithTransparent
            ),
            modifier = Modifier
                .fillMaxWidth(.9f)
                .padding(horizontal = 16.dp, vertical = 2.dp)
                .align(alignment = Alignment.Center)
        )

        Text(
            text = formatMillis(duration.value).toPersian(),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(6.dp),
            fontSize = 12.sp
        )
        }
    }
}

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
        // Read from the player on each recomposition and used only for the repeat icon tint.
        val isLooping = playerViewModel.exoPlayer.repeatMode ==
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
                    // Reads the player's live repeat mode, not the repeatMode parameter. The cycle
                    // is OFF → ALL → ONE → OFF, and any other value falls back to OFF.
                    val mode = when (playerViewModel.exoPlayer.repeatMode) {
                        Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
                        Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
                        Player.REPEAT_MODE_ONE -> Player.REPEAT_MODE_OFF
                        else -> Player.REPEAT_MODE_OFF
                    }
                    // The mode is applied to the player before it is saved, so the saved value
                    // matches what is playing.
                    playerViewModel.exoPlayer.repeatMode = mode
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
 * Previous, play/pause and next controls in one centered row. Play/pause and previous are handled
 * by the caller's callbacks.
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
    Spacer(modifier = Modifier.height(16.dp))
}

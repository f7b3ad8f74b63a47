package com.lanrafen.presentation.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrafen.R

@Composable
fun DisplayVideoCommands(
    onPlayPauseToggle: () -> Unit,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    isPlaying: Boolean,
    modifier: Modifier,
) {
    // Caller's modifier comes first, then the row takes 60% of the width left after it; e.g. 400dp
    // gives 240dp, which SpaceEvenly splits among the three buttons.
    Row(
        modifier = modifier.fillMaxWidth(0.6f),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {

        // Children go start to end in this order, forward first and rewind last; under a
        // right-to-left layout direction the Row mirrors them.
        IconButton(
            onClick = onForward,
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(Icons.Default.FastForward, contentDescription = "Forward 5 secs")
        }
        IconButton(
            onClick = onPlayPauseToggle,
            modifier = Modifier.padding(16.dp)
        ) {
            // Only this icon is tinted explicitly and enlarged to 32dp; the others use the default
            // content color and size.
            Icon(
                painter = if (isPlaying) {
                    painterResource(id = R.drawable.ic_pause)
                } else {
                    painterResource(id = R.drawable.ic_play)
                },
                contentDescription = "Play/Pause",
                modifier = Modifier.size(32.dp),
                tint = Color.White
            )
        }
        IconButton(
            onClick = onRewind,
            modifier = Modifier.padding(16.dp)
        ) {
            Icon(Icons.Default.FastRewind, contentDescription = "Backward 5 secs")
        }
    }
}


@Composable
fun DisplaySettingIcons(
    onLockClick: () -> Unit,
    onFullScreenClick: () -> Unit,
    onSettingClick: () -> Unit,
    onEpisodeClick: () -> Unit,
    onSubtitleClick: () -> Unit
) {
    // Every child is pinned to the bottom edge: lock at the end corner, fullscreen at the start
    // corner, the icon row centered between them.
    Box(modifier = Modifier
        .fillMaxWidth()
    ) {
        IconButton(
            onClick = onLockClick,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .align(Alignment.BottomEnd)
        ) {
            Icon(
                Icons.Default.Lock,
                contentDescription = "Lock",
            )
        }

        IconButton(
            onClick = onFullScreenClick,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .align(Alignment.BottomStart)
        ) {
            Icon(
                Icons.Default.Fullscreen,
                contentDescription = "Toggle Fullscreen"
            )
        }
        // Centered by its own width; it is not constrained away from the corner buttons.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick =onEpisodeClick,
                modifier = Modifier.padding(8.dp)
            ) {
                Icon(
                    Icons.AutoMirrored.Default.PlaylistPlay,
                    contentDescription = "Episodes List"
                )
            }

            IconButton(
                onClick = onSubtitleClick,
                modifier = Modifier.padding(8.dp)
            ) {
                Icon(
                    Icons.Default.ClosedCaption,
                    contentDescription = "Subtitles"
                )
            }

            IconButton(
                onClick = onSettingClick,
                modifier = Modifier.padding(8.dp)
            ) {
                Icon(
                    Icons.Default.Settings,
                    contentDescription = "Episodes List"
                )
            }

        }

    }

}

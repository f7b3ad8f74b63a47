/*
 * Plays the stream at link through the view model: its playing, buffering and error flows drive
 * recomposition, the stream is prepared once, and an error view is shown with the player when the
 * error flag is set.
 */
package com.lanrafen.presentation.features.player

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanrafen.presentation.features.activities.MainActivity
import com.lanrafen.presentation.features.player.components.CustomMediaPlayer
import com.lanrafen.presentation.features.player.components.DisplayErrorForPlayer
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel

@Composable
fun PlayerScreen(
    playerViewModel:PlayerViewModel,
    link:String,
    activity:Activity
){
    val isPlaying by playerViewModel.isPlaying.collectAsState()
    val isBuffering by playerViewModel.isBuffering.collectAsState()
    val isError by playerViewModel.isError.collectAsState()
    // Keyed on Unit, so prepare runs once when the screen enters composition, not on each
    // recomposition caused by the collected states.
    LaunchedEffect(Unit) {
        playerViewModel.prepare(Uri.parse(link))
    }
    CustomMediaPlayer(playerViewModel.player,isPlaying,isBuffering,playerViewModel::togglePlayback,playerViewModel,activity)
    if(isError.first){
        // Retry reloads the stream; the other action returns to the main screen
        DisplayErrorForPlayer(
            isError,
            {
                playerViewModel.refresh(Uri.parse(link))

            },
            {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing removes this player activity, so MainActivity is not stacked above it.
                activity.finish()}
        )
    }

}

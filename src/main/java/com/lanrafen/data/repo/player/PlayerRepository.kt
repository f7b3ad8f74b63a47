/*
 * Wraps one ExoPlayer that is built at construction. Callers load a URI with prepareMedia, then
 * pause, resume or query it, and must call release when done; after that the player can no longer
 * be used.
 */
package com.lanrafen.data.repo.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Owns one ExoPlayer. Unscoped, so every PlayerViewModel gets its own repository and with it a live
 * player, which it releases in onCleared.
 */
class PlayerRepository @Inject constructor(
    @ApplicationContext context: Context
) {

    /**
     * The player is built from the application context, so it does not keep an activity alive.
     */
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    fun getPlayer(): ExoPlayer = player

    /**
     * Replaces what was loaded with [uri] and starts playing as soon as it is ready.
     */
    fun prepareMedia(uri: Uri) {
        player.setMediaItem(MediaItem.fromUri(uri))
        // prepare starts loading the new item, and playWhenReady then begins playback once it is
        // buffered, with no further call needed.
        player.prepare()
        player.playWhenReady = true
    }

    fun isPlaying(): Boolean = player.isPlaying

    fun pause() = player.pause()

    fun play() = player.play()

    fun release() = player.release()
}

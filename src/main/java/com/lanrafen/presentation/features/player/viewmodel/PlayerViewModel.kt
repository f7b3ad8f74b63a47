/*
 * Wraps a media player for a playback screen and turns its callbacks into read-only state flows
 * the UI can observe. A listener added in init pushes buffering, playing and error changes into
 * private flows; commands go through the repository, and refresh clears the error before preparing
 * again. A snapshot list of bug report items is filled once and toggled by id, and onCleared
 * releases the repository.
 */
package com.lanrafen.presentation.features.player.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lanrafen.core.common.getBugItems
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.player.PlayerRepository
import com.lanrafen.domain.request.BugReportItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val repository: PlayerRepository,
    private val sharedPrefHelper: SharedPref,
    @ApplicationContext context: Context,
) : ViewModel() {

    /**
     * Taken from the repository once; every flow below tracks this one instance, and onCleared
     * releases it.
     */
    val player: ExoPlayer = repository.getPlayer()

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only STATE_BUFFERING sets the flag; idle, ready and ended all clear it.
                _isBuffering.value = (playbackState == Player.STATE_BUFFERING)
            }

            override fun onIsPlayingChanged(isPlayingState: Boolean) {
                _isPlaying.value = isPlayingState
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("TAG", "Playback error: ${error.errorCode}")
                // A missing message becomes an empty string, so only the Boolean reliably signals
                // the error.
                _isError.value = Pair(true, error.message ?: "")
            }

        })
    }

    private val _isPlaying = MutableStateFlow(false)

    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _isBuffering = MutableStateFlow(false)

    val isBuffering: StateFlow<Boolean>
        get() = _isBuffering

    private val _isError = MutableStateFlow(Pair(false, ""))

    val isError: StateFlow<Pair<Boolean, String>>
        get() = _isError

    private val _bugItems = mutableStateListOf<BugReportItem>()
    val bugItems: List<BugReportItem>
        get() = _bugItems

    fun bugsList(context: Context) {
        // The report screen asks on each opening; the list is filled once, so items and their
        // selection are not repeated.
        if (_bugItems.isEmpty()) _bugItems.addAll(getBugItems(context))
    }

    fun prepare(uri: Uri) {
        repository.prepareMedia(uri)
    }

    fun refresh(uri: Uri) {
        // Cleared first, so the old attempt's error is gone before the new prepare can raise
        // another.
        _isError.value = Pair(false, "")
        prepare(uri)
    }

    // Toggle playback
    fun togglePlayback() {
        // Asks the repository, not the flow, then sets the flow at once rather than waiting for
        // onIsPlayingChanged.
        if (repository.isPlaying()) {
            repository.pause()
            _isPlaying.value = false
        } else {
            repository.play()
            _isPlaying.value = true
        }
    }

    fun toggleSelection(id: Int) {
        // Each match is replaced by a copy, so the snapshot list sees a changed element; an
        // unknown id leaves every item as it was.
        _bugItems.replaceAll { item ->
            if (item.id == id) {
                item.copy(isSelected = !item.isSelected)
            } else {
                item
            }
        }
    }

    val selectedBugs: List<BugReportItem> get() = _bugItems.filter { it.isSelected }

    /** The repeat mode last chosen for the player. */
    var playbackMode = Player.REPEAT_MODE_OFF
        private set

    /**
     * Only stores the value; the player's repeat mode is not set here.
     */
    fun savePlaybackMode(mode: Int) {
        playbackMode = mode
    }

    override fun onCleared() {
        super.onCleared()
        _isError.value = Pair(false, "")
        repository.release()
    }


}

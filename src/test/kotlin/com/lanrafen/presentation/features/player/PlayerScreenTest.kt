/*
 * Robolectric tests that start PlayerActivity with a link in the ACTIVITY_EXTRA intent extra, use
 * its Compose controls, and check the ExoPlayer held by its PlayerViewModel. Each test calls
 * launch exactly once, which stores the scenario that closePlayer closes afterwards; a test that
 * never launched would make that lateinit read throw. Every wait goes through waitForPlayer,
 * because ExoPlayer's callbacks only arrive once the main looper is moved on. Playable media are
 * temporary WAV files written with ApiServer.silence, so only the HLS test names a network link,
 * and it never waits for playback.
 */
package com.lanrafen.presentation.features.player

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.R
import com.lanrafen.core.common.ACTIVITY_EXTRA
import com.lanrafen.presentation.features.player.components.selectedQuality
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel
import com.lanrafen.stubs.ApiServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The Robolectric application, used to build the intent and to resolve string resources in the
     * tests' own locale.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * A minute of the API replacement's A-law WAV: a link that ExoPlayer plays under Robolectric,
     * which has no A-law decoder, so the player's own clock runs it rather than the audio track.
     */
    private fun silence(file: File = File.createTempFile("silence", ".wav")): Uri {
        // 60 seconds of 8 kHz 8-bit samples is 480000 bytes after the 44-byte header, so playback
        // cannot end during a test. Passing an existing file overwrites it, which lets a test
        // change what an already opened link plays.
        file.writeBytes(ApiServer.silence(60))
        return Uri.fromFile(file)
    }

    private lateinit var scenario: ActivityScenario<PlayerActivity>

    private fun launch(link: Uri): PlayerViewModel {
        val intent = Intent(context, PlayerActivity::class.java).putExtra(ACTIVITY_EXTRA, link.toString())
        lateinit var playerViewModel: PlayerViewModel
        // onActivity runs its block on the main thread before launch returns, so playerViewModel
        // is set by the time it is returned. ViewModelProvider gives the instance kept in the
        // activity's ViewModelStore under the class's default key.
        scenario = ActivityScenario.launch<PlayerActivity>(intent).onActivity {
            playerViewModel = ViewModelProvider(it)[PlayerViewModel::class.java]
        }
        return playerViewModel
    }

    @After
    fun closePlayer() = scenario.close()

    /**
     * Waits for ExoPlayer's thread: its work is timed by the emulated system clock, which moves on
     * here, and its callbacks reach the main looper, which is idled.
     */
    private fun waitForPlayer(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll moves the main looper on by 20 ms and runs the messages that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        compose.waitForIdle()
        condition()
    }

    private fun waitUntilPlaying(playerViewModel: PlayerViewModel) = waitForPlayer { playerViewModel.isPlaying.value }

    /** The controls hide once playing starts; a tap on the video shows them again. */
    private fun showControls() {
        // A Pause button exists only while playing with the controls up. While paused it says
        // Play, so a paused player would get a root tap as well; callers use this only after
        // playback is confirmed.
        if (compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isEmpty()) {
            compose.onRoot().performClick()
        }
    }

    @Test
    fun theLinkIsPreparedAndPlayPauseTogglesThePlayer() {
        val link = silence()
        val playerViewModel = launch(link)
        waitUntilPlaying(playerViewModel)
        assertEquals(link, playerViewModel.player.currentMediaItem?.localConfiguration?.uri)

        showControls()
        compose.onNodeWithContentDescription("Pause").performClick()
        // Reads playWhenReady rather than isPlaying, which would need the player's thread to move
        // on before it changes.
        assertFalse(playerViewModel.player.playWhenReady)
        compose.onNodeWithContentDescription("Play").performClick()
        assertTrue(playerViewModel.player.playWhenReady)
    }

    @Test
    fun anUnplayableLinkShowsTheErrorViewWhoseRetryPreparesAgain() {
        // Text in an .mp4 file cannot be played, so the player reports an error instead of
        // starting.
        val file = File.createTempFile("broken", ".mp4").apply { writeText("not a video") }
        val playerViewModel = launch(Uri.fromFile(file))
        val error = context.getString(R.string.error_getting_data)
        waitForPlayer { compose.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }

        // The same file now holds a playable WAV, so a retry with the same link succeeds only if
        // it prepares again.
        silence(file)
        compose.onNodeWithText(context.getString(R.string.try_again)).performClick()
        waitUntilPlaying(playerViewModel)
        compose.onNodeWithText(error).assertDoesNotExist()
    }

    @Test
    fun aLiveChannelsHlsLinkIsPrepared() {
        // Nothing listens on this address in this class. The test checks only that the item is
        // set, not that anything plays.
        val link = Uri.parse("http://localhost:8080/api/media/gallery/play/live/501/index.m3u8")
        val playerViewModel = launch(link)
        compose.waitForIdle()
        assertEquals(link, playerViewModel.player.currentMediaItem?.localConfiguration?.uri)
    }

    @Test
    fun settingsPickAQualityAndReportBugs() {
        val playerViewModel = launch(silence())
        waitUntilPlaying(playerViewModel)
        showControls()
        // Icons of the row: lock, scale, captions, settings, favourite.
        compose.onAllNodesWithContentDescription("Settings")[2].performClick()

        compose.onNodeWithText(context.getString(R.string.quality)).performClick()
        compose.onNodeWithText("480p").performClick()
        // selectedQuality is a top-level property, so it lives outside the activity and its view
        // model.
        assertEquals(2, selectedQuality)
        compose.onNodeWithText(context.getString(R.string.report_bug)).performClick()
        val audioOnly = context.getString(R.string.bug_item_audio_only)
        compose.onNodeWithText(audioOnly).performClick()
        // Exactly one report item is chosen, and it is the one tapped.
        assertEquals(listOf(audioOnly), playerViewModel.selectedBugs.map { it.title })
        // Back, and the report again: the same list, with the choice kept.
        compose.onNodeWithText(context.getString(R.string.report_bug)).performClick()
        compose.onAllNodesWithContentDescription("Settings")[2].performClick()
        compose.onNodeWithText(context.getString(R.string.report_bug)).performClick()
        compose.onNodeWithText(audioOnly).performClick()
        // A second tap on the same item empties the list. That proves the first choice survived
        // closing and reopening the report, and that a tap toggles the item rather than adding it.
        assertTrue(playerViewModel.selectedBugs.isEmpty())
    }
}

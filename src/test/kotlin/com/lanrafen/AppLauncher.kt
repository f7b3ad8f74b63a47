/*
 * Launches the real app against ApiServer and dumps what it shows. The server starts when JUnit
 * builds the class instance, ahead of the compose rule launching MainActivity. start then waits
 * for the screen to fill, prints every text in the semantics tree and draws the decor view into a
 * PNG. The server is stopped in finally whether or not a step fails.
 */
package com.lanrafen

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.lanrafen.presentation.features.activities.MainActivity
import com.lanrafen.stubs.ApiServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test: runs the API replacement, launches MainActivity under Robolectric (the
 * app's host here), prints the texts on screen and writes the window to target/start.png.
 * README: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val server = ApiServer().start(8080)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        try {
            // Home loads over HTTP on Retrofit's threads: let the UI settle until its rows show.
            compose.waitUntil(15_000) { texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).size > 8 }
            compose.waitForIdle()
            println("Texts on screen:")
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
            val root = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // The view is drawn on the UI thread. The bitmap was sized from the decor view's
            // measured width and height, so both must be nonzero by now or createBitmap throws.
            compose.runOnUiThread { root.draw(Canvas(bitmap)) }
            File("target").mkdirs()
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window written to ${File("target/start.png").absolutePath}")
        } finally {
            server.stop()
        }
    }

    /**
     * Depth-first: a node's own Text values come before its children's, so a node "A" with one
     * child "B" yields [A, B]; nodes without Text add nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}

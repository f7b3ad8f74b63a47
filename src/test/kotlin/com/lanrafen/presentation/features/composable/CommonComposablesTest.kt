/*
 * Renders the shared composables on their own and checks grid layout, highlight and HTML spans,
 * the seek bar's touch-to-value mapping and the text field's state. A plain Application replaces
 * the app's own through @Config. ComposeHostActivityRule is applied before createComposeRule by
 * rule order. Layout checks read boundsInRoot from semantics nodes.
 */
package com.lanrafen.presentation.features.composable

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrafen.ComposeHostActivityRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonComposablesTest {

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivityRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun gridLaysItemsOutRowByRowInItsColumns() {
        compose.setContent {
            // Three items in two columns: a and b share the first row, and c starts the second row
            // under a.
            GenericLazyGrid(items = listOf("a", "b", "c"), column = 2) { Text(it) }
        }
        val a = compose.onNodeWithText("a").fetchSemanticsNode().boundsInRoot
        val b = compose.onNodeWithText("b").fetchSemanticsNode().boundsInRoot
        val c = compose.onNodeWithText("c").fetchSemanticsNode().boundsInRoot
        assertEquals(a.top, b.top)
        assertTrue(b.left > a.left)
        assertEquals(a.left, c.left)
        assertTrue(c.top > a.bottom)
    }

    @Test
    fun highlightedTitleMarksEveryOccurrenceOfTheQueryInAnyCase() {
        compose.setContent { HighlightedTitle("Star and star", "STAR") }
        val text = compose.onNodeWithText("Star and star").fetchSemanticsNode()
            .config.getOrNull(SemanticsProperties.Text)!!.first()
        // Case-insensitive matches of STAR in "Star and star" lie at 0..3 and 9..12. A span's end
        // is exclusive, hence the minus one.
        assertEquals(listOf(0..3, 9..12), text.spanStyles.map { it.start..it.end - 1 })
    }

    @Test
    fun htmlKeepsBoldText() {
        val text = parseHtmlToAnnotatedString("plain <b>bold</b> end")
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals("bold", text.text.substring(bold.start, bold.end))
        // startsWith rather than equals tolerates anything the parser appends after the text.
        assertTrue(text.text.startsWith("plain bold end"))
    }

    @Test
    fun seekBarMapsATapToTheValueAtThatHeight() {
        var value = -1f
        compose.setContent {
            Box(Modifier.height(200.dp)) {
                VerticalSeekBar(
                    value = 0.5f, onValueChange = { value = it }, modifier = Modifier.testTag("bar"),
                    minValue = 0f, maxValue = 10f,
                    progressUnselectedColor = Color.Gray, progressSelectedColor = Color.White
                )
            }
        }
        // A tap a quarter of the way down a bar running from 0 to 10: values grow upward, so 1 −
        // 0.25 = 0.75 of the range gives 7.5.
        compose.onNodeWithTag("bar").performTouchInput { click(Offset(centerX, height * 0.25f)) }
        // The 0.1 tolerance absorbs the rounding of the touch position to pixels.
        assertEquals(7.5f, value, 0.1f)
    }

    @Test
    fun searchFieldWritesTheTypedTextAndPassesItOn() {
        val text = mutableStateOf("")
        val typed = mutableListOf<String>()
        compose.setContent {
            // The field is expected both to write into the state it was given and to hand each
            // value to onValueChange; the trailing lambda does nothing here.
            AnimatedWidthTextField(text, onValueChange = { typed += it }) {}
        }
        compose.onNode(hasSetTextAction()).performTextInput("abc")
        assertEquals("abc", text.value)
        assertEquals(listOf("abc"), typed)
    }
}

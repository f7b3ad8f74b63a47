/*
 * Robolectric journeys through MainActivity's profile tab, backed by the API server that
 * ApiServerRule provides. Rule order 0 puts the server up before the compose rule at order 1
 * starts the activity. Destinations are recognised by a string resource or a literal text only
 * they show, with waitFor polling for it. LanguageChangeTest uses an empty compose rule and
 * launches both activities by hand, because the language choice ends one task and starts another.
 */
package com.lanrafen.presentation.features.profile

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.presentation.features.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings list is lazy: its last rows are composed once scrolled to. */
fun ComposeTestRule.clickProfileLink(link: String) {
    // onNode needs exactly one scrollable node and throws otherwise. A row already composed is
    // clicked without scrolling.
    if (onAllNodesWithText(link).fetchSemanticsNodes().isEmpty()) onNode(hasScrollAction()).performScrollToNode(hasText(link))
    onNodeWithText(link).performClick()
}

/** Profile from the bottom bar: its links, contact us with the FAQ, the HTML pages. */
@RunWith(RobolectricTestRunner::class)
class ProfileJourneysTest {
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Resolved through the activity, so strings follow its locale rather than the test JVM's.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    private fun waitFor(text: String, count: Int = 1) = compose.waitUntil(10_000) {
        // Counts unmerged nodes that contain the text, so a text inside a clickable row or a
        // longer paragraph is found. An exact count lets a count of 0 wait for a text to vanish.
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().size == count
    }

    @Test
    fun eachProfileLinkOpensItsScreen() {
        compose.onNodeWithText(text(R.string.bottom_nav_profile)).performClick()
        // The link, then a text only its destination shows (the HTML pages in the default fa).
        listOf(
            R.string.buy_subscription to text(R.string.buy_subscription_lanrafen),
            R.string.login to text(R.string.login_detail),
            R.string.contact_us to "support@example.com",
            R.string.about_us to "فیلم، سریال و پخش زنده در یک برنامه.",
            R.string.privacy_policies to "ایمیل شما فقط برای ورود به کار می‌رود.",
            R.string.my_list to text(R.string.continue_to_watch),
        ).forEach { (link, shown) ->
            compose.clickProfileLink(text(link))
            waitFor(shown)
            pressBack()
            // Waits until the profile list is back before the next link is looked up; without this
            // the next click could run against the closing destination.
            compose.waitUntil(5_000) { compose.onAllNodesWithText(text(R.string.application_setting)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aFaqCardExpandsAndCollapses() {
        compose.onNodeWithText(text(R.string.bottom_nav_profile)).performClick()
        compose.onNodeWithText(text(R.string.contact_us)).performClick()
        val question = "چطور مشترک شوم؟"
        val answer = "از صفحه پروفایل گزینه خرید اشتراک را بزنید."
        waitFor(question)
        // A collapsed card shows only its question.
        waitFor(answer, 0)
        // The card's header shows the question; once expanded, its body shows the answer.
        compose.onNodeWithText(question).performClick()
        waitFor(answer)
        compose.onNodeWithText(question).performClick()
        // A second tap on the question collapses the card again.
        waitFor(answer, 0)
    }
}

/** The language choice restarts the app, so this one follows two activities. */
@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun choosingEnglishSavesItAndTheRestartedAppShowsTheTermsInEnglish() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val first = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText(context.getString(R.string.bottom_nav_profile)).performClick()
        compose.onNodeWithText(context.getString(R.string.language)).performClick()
        compose.onNodeWithText("(En) English", substring = true).performClick()

        // The choice is read from preferences right after the click, before any restart.
        assertEquals("en", SharedPref(context).getSavedLanguage())
        // Robolectric records activities the app starts instead of launching them, so the restart
        // intent is taken from the shadow application and launched by hand.
        val restart = shadowOf(context).nextStartedActivity
        // FLAG_ACTIVITY_CLEAR_TASK means the new activity replaces the old task, which the test
        // mimics by closing the first scenario before launching the second.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        first.close()
        val second = ActivityScenario.launch<MainActivity>(restart)
        second.onActivity {
            assertEquals("en", it.resources.configuration.locales[0].language)
        }
        compose.onNodeWithText(context.getString(R.string.bottom_nav_profile)).performClick()
        // The conditions row sits low in the lazy list, so it may need scrolling into composition.
        compose.clickProfileLink(context.getString(R.string.conditions))
        compose.waitUntil(10_000) {
            // The page text comes back in English only if the restarted app sends the saved
            // language.
            compose.onAllNodesWithText("A subscription is for personal use only.", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        second.close()
    }
}

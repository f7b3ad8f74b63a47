/*
 * Drives login, sign-up and subscription through the Profile tab of a full MainActivity against
 * the server of ApiServerRule. The helpers chain: openProfileLink opens a screen, and sendEmail
 * submits an address and waits for the code prompt. sendTheMailedCode reads the issued code with
 * codeFor, then waits for Home and for the email on Profile. Errors are matched by the status code
 * the screens show before the message.
 */
package com.lanrafen.presentation.features.login

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.ApiServerRule
import com.lanrafen.R
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.accountManager.AccountManager
import com.lanrafen.data.pref.SharedPref
import com.lanrafen.data.repo.login.LoginRepository
import com.lanrafen.di.MyApplicationModule
import com.lanrafen.domain.response.User
import com.lanrafen.presentation.features.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login, sign-up and subscription from the Profile tab, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJourneysTest {
    @get:Rule(order = 0)
    val api = ApiServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    // The app's own AccountManager is the one on the application context.
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val accountManager = AccountManager(context, android.accounts.AccountManager.get(context))

    private fun text(id: Int) = compose.activity.getString(id)

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Types into the open view's one field and presses its button. */
    private fun submit(input: String, button: Int) {
        // Clearing first matters when the same field takes a second value, as after a wrong code
        // or a refused email.
        compose.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(input) }
        compose.onNodeWithText(text(button)).performClick()
    }

    private fun openProfileLink(link: Int) {
        compose.onNodeWithText(text(R.string.bottom_nav_profile)).performClick()
        compose.onNodeWithText(text(link)).performClick()
    }

    private fun sendEmail(email: String) {
        submit(email, R.string.countinue)
        // Only the part of the prompt before its format placeholder is matched, since the email
        // fills the rest.
        waitFor(text(R.string.email_that_got_code).substringBefore("%"))
    }

    /** The code the server mailed: Home opens, and Profile then shows the email. */
    private fun sendTheMailedCode(email: String) {
        submit(api.server.codeFor(email), R.string.submit)
        waitFor("تازه‌ها") // a row of Home
        compose.onNodeWithText(text(R.string.bottom_nav_profile)).performClick()
        waitFor(email)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndTheMailedOneLogsIn() {
        val email = "viewer@example.com"
        openProfileLink(R.string.login)
        sendEmail(email)
        // A wrong code: the mailed one plus one, wrapped to stay within five digits and
        // zero-padded, so 99999 gives 00000.
        submit("%05d".format((api.server.codeFor(email).toInt() + 1) % 100_000), R.string.submit)
        waitFor("401 : ")
        sendTheMailedCode(email)
        // After login, the token held by the account manager equals the one saved in preferences.
        assertEquals(accountManager.getToken(), SharedPref(context).getToken())
    }

    @Test
    fun signUpRefusesAKnownEmailAndLogsANewOneIn() {
        openProfileLink(R.string.login)
        compose.onNodeWithText(text(R.string.sign_up)).performClick()
        submit("viewer@example.com", R.string.countinue)
        // 409 refuses the already registered email, and the same field then takes a new address.
        waitFor("409 : ")
        sendEmail("new@example.com")
        sendTheMailedCode("new@example.com")
    }

    @Test
    fun payingIsRefusedUntilLoggedInThenOpensThePaymentLinkAndTheArrowGoesBack() {
        openProfileLink(R.string.buy_subscription)
        // The plan price shows once the plans have loaded.
        waitFor("99000  تومان")
        compose.onAllNodesWithText(text(R.string.pay))[0].performClick()
        // Paying without a login is refused with 401.
        waitFor("401 : ")

        val email = "viewer@example.com"
        // Logs in outside the UI through the app module's own service setup and takes the token
        // from the verified response.
        val login = LoginRepository(MyApplicationModule().run { provideRemoteServices(provideRetrofit(compose.activity)) })
        val token = runBlocking {
            login.login(email)
            (login.verifyLogin(email, api.server.codeFor(email)) as ApiResult.Success).data.data?.token
        }
        // With the account added here and no login through the UI, the next pay tap is expected to
        // go through.
        accountManager.addAccount(User("1", email = email, token = token), "passwordOfAccountManager")
        compose.onAllNodesWithText(text(R.string.pay))[0].performClick()
        val application = shadowOf(context)
        // The payment link is started on the application context, so its shadow is polled, and
        // peek leaves the intent for nextStartedActivity to take.
        compose.waitUntil(10_000) { application.peekNextStartedActivity() != null }
        val opened = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link ends with the plan id, 1.
        assertEquals("http://localhost:8080/pay/1", opened.dataString)

        // The toolbar's arrow, drawn over the gradient icon, goes back to Profile too.
        compose.onAllNodes(hasContentDescription(""))[1].performClick()
        // The pay buttons disappearing shows that the subscription screen closed, and the buy link
        // shows Profile again.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.pay)).fetchSemanticsNodes().isEmpty() }
        waitFor(text(R.string.buy_subscription))
    }
}

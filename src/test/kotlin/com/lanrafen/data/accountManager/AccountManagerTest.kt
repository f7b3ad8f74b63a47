/*
 * Checks the app's AccountManager over Robolectric's platform account manager. It starts logged
 * out with no token, and after two users are added it reports a login with the email and token of
 * the later one.
 */
package com.lanrafen.data.accountManager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.domain.response.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {

    @Test
    fun storesTheLastUserWithTokenAndEmail() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val accountManager = AccountManager(context, android.accounts.AccountManager.get(context))
        assertFalse(accountManager.isLoggedIn())
        assertNull(accountManager.getToken())

        accountManager.addAccount(User("1", "a", "a@example.com", "0911", "token-a"), "passwordOfAccountManager")
        // The second user has no phone number, so a null phone must not stop the account from
        // being stored.
        accountManager.addAccount(User("2", "b", "b@example.com", null, "token-b"), "passwordOfAccountManager")

        assertTrue(accountManager.isLoggedIn())
        assertEquals("b@example.com", accountManager.getEmail())
        assertEquals("token-b", accountManager.getToken())
    }
}

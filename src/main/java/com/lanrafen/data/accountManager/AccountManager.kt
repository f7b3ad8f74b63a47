/*
 * Stores one signed-in user as a platform account and reads it back. addAccount writes the
 * account, its auth token and its email. The getters look up the first account of the app's type
 * on every call, so all state lives in the platform account store and none in fields.
 */
package com.lanrafen.data.accountManager

import android.accounts.Account
import android.content.Context
import com.lanrafen.R
import com.lanrafen.domain.response.User

/**
 * Keeps the signed-in user as one platform account of type R.string.account_type, with the token
 * as its auth token (of the same type) and the email as user data.
 */
class AccountManager(
    private val context: Context,
    private val accountManager: android.accounts.AccountManager
) {

    private val accountType: String get() = context.getString(R.string.account_type)

    /**
     * Replaces any account stored before, so the last user to log in is the one read back.
     */
    fun addAccount(user: User, password: String) {
        // Removing every existing account first leaves at most one account of this type, which
        // currentAccount relies on when it takes the first.
        accountManager.getAccountsByType(accountType).forEach { accountManager.removeAccountExplicitly(it) }
        // The account name is the email, or the user id when the email is null.
        val newAccount = Account(user.email ?: user.id, accountType)
        accountManager.addAccountExplicitly(newAccount, password, null)
        accountManager.setAuthToken(newAccount, accountType, user.token)
        accountManager.setUserData(newAccount, EMAIL, user.email)
    }

    fun getEmail(): String? = currentAccount()?.let { accountManager.getUserData(it, EMAIL) }

    fun getToken(): String? = currentAccount()?.let { accountManager.peekAuthToken(it, accountType) }

    fun isLoggedIn(): Boolean = currentAccount() != null

    /**
     * This is null when no account of this type exists, which makes getEmail and getToken return
     * null and isLoggedIn return false.
     */
    private fun currentAccount(): Account? = accountManager.getAccountsByType(accountType).firstOrNull()

    private companion object {
        const val EMAIL = "email"
    }
}

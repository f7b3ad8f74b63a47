/*
 * Exposes an account authenticator to the system through a bound service. onBind hands out the
 * binder of a new Authenticator, whose callbacks all return null without using the response or
 * touching any account.
 */
package com.lanrafen.data.accountManager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * The authenticator a device asks for before the app may add accounts of its own type explicitly
 * (AccountManager.addAccount). Accounts are only added by the app after an OTP login, so every
 * request from other apps or the system settings is declined.
 */
class AuthenticatorService : Service() {

    /**
     * A new Authenticator is built on every bind. It holds no state, so one instance works as well
     * as another.
     */
    override fun onBind(intent: Intent?): IBinder? = Authenticator().iBinder

    /**
     * The class is inner so that the base constructor receives the enclosing service as its
     * Context.
     */
    private inner class Authenticator : AbstractAccountAuthenticator(this) {
        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null
        /**
         * The app's AccountManager wrapper adds accounts with addAccountExplicitly, which does not
         * go through this callback.
         */
        override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? = null
        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null
        /**
         * The wrapper reads tokens with peekAuthToken, which returns the stored token directly
         * without calling this method.
         */
        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null
        override fun getAuthTokenLabel(authTokenType: String?): String? = null
        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null
        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? = null
    }
}

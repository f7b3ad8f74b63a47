/*
 * Handles a broadcast by reading an account type from the app's manifest metadata and looking up
 * the accounts of that type, returning early when GET_ACCOUNTS is not granted.
 */
package com.lanrafen.data.accountManager

import android.Manifest
import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class AccountChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without the permission the receiver returns before any metadata or account lookup.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // A missing account_type entry yields an empty type string.
        val accountType = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            .getString("account_type") ?: ""

        val accounts = AccountManager.get(context).getAccountsByType(accountType)
        val accountCount = accounts.size
    }
}

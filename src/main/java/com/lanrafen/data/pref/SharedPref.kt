/*
 * Persists the selected language and the auth token as strings in the SETTING_KEY preferences
 * file, which is opened afresh on each call, and returns fallbacks when nothing is stored.
 */
package com.lanrafen.data.pref

import android.content.Context
import android.content.SharedPreferences
import com.lanrafen.R
import com.lanrafen.core.common.LANGUAGE_KEY
import com.lanrafen.core.common.PREF_USER
import com.lanrafen.core.common.SETTING_KEY
import com.lanrafen.core.common.TOKEN_KEY
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPref @Inject constructor(@ApplicationContext private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE)


    /**
     * apply updates memory at once and writes to disk in the background, so a following
     * getSavedLanguage already sees the new value.
     */
    fun saveSelectedLanguage(lang:String) {
        context.getSharedPreferences(SETTING_KEY, Context.MODE_PRIVATE)
            .edit()
            .putString(LANGUAGE_KEY,lang)
            .apply()
    }

    fun getSavedLanguage():String {

        val default=context.getString(R.string.default_lang)

        return context.getSharedPreferences(SETTING_KEY, Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY,default)?:default
    }

    /**
     * A null token makes putString remove the key, so getToken then returns "N/a".
     */
    fun saveToken(token:String?) {
        context.getSharedPreferences(SETTING_KEY, Context.MODE_PRIVATE)
            .edit()
            .putString(TOKEN_KEY,token)
            .apply()
    }

    /**
     * Gives "N/a" rather than null when no token is stored, so callers test for that string.
     */
    fun getToken():String = context.getSharedPreferences(SETTING_KEY, Context.MODE_PRIVATE).getString(TOKEN_KEY,"N/a")?:"N/a"
}

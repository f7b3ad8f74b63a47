package com.lanrafen.data.pref

import android.content.Context
import android.content.SharedPreferences
import com.lanrafen.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPref @Inject constructor(@ApplicationContext private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)


    /**
     * Language and token live in the "settings" file, not in the "user_prefs" file behind prefs.
     */
    fun saveSelectedLanguage(lang:String) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit()
            .putString("lang",lang)
            .apply()
    }

    /**
     * Falls back to R.string.default_lang when nothing has been saved.
     */
    fun getSavedLanguage():String {

        val default=context.getString(R.string.default_lang)

        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getString("lang",default)?:default
    }

    /**
     * Passing null removes the key, so getToken() then returns "N/a".
     */
    fun saveToken(token:String?) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit()
            .putString("token",token)
            .apply()
    }

    /**
     * Never null; returns "N/a" when no token is stored.
     */
    fun getToken():String = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("token","N/a")?:"N/a"
}

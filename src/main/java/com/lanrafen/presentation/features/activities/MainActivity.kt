/*
 * Hosts the Compose UI and applies the saved language before the activity's resources are created.
 */
package com.lanrafen.presentation.features.activities

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.lanrafen.R
import com.lanrafen.core.common.LANGUAGE_KEY
import com.lanrafen.core.common.SETTING_KEY
import com.lanrafen.core.utils.LocaleHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun attachBaseContext(newBase: Context) {
        val sharedPref = newBase.getSharedPreferences(SETTING_KEY, Context.MODE_PRIVATE)
        val default_lang = newBase.getString(R.string.default_lang)
        // If no language is stored, or the stored value is null, this falls back to the
        // default_lang string resource. super receives the context returned by updateLocale, so
        // the activity's resources follow that language.
        super.attachBaseContext(LocaleHelper.updateLocale(newBase, sharedPref.getString(LANGUAGE_KEY, default_lang) ?: default_lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {

            LanrafenApp()
        }
    }
}

/*
 * Builds a context that uses a chosen language: the locale becomes the process default and is set,
 * with its layout direction, on a copy of the current configuration, from which a new context is
 * made.
 */
package com.lanrafen.core.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    /**
     * Returns a context whose resources resolve in [language]; the layout direction follows it, so
     * "fa" and "ar" lay out right to left.
     */
    fun updateLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        // This is process-wide, so Locale.getDefault() elsewhere also returns this language, not
        // only the resources of the returned context.
        Locale.setDefault(locale)
        // The configuration is copied so that the caller's context keeps its own.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}

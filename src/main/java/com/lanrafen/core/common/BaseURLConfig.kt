/*
 * Builds media endpoint URLs by appending fixed gallery paths to a base URL read from string
 * resources, with separate image and playback paths for episodes.
 */
package com.lanrafen.core.common

import android.content.Context
import com.lanrafen.R

object BaseURLConfig {

    /**
     * No separator is inserted, so the resource value needs a trailing slash for each appended
     * path to join correctly.
     */
    private fun getBaseUrl(context: Context): String {
        return context.getString(R.string.baseUrl)
    }

    fun getImageBaseUrl(context: Context): String {
        return getBaseUrl(context) + "api/media/gallery/"
    }

    fun getVideoBaseUrl(context: Context): String {
        return getBaseUrl(context) + "api/media/gallery/play/"
    }

    fun getVideoBaseUrlSeries(context: Context): String {
        return getBaseUrl(context) + "api/media/gallery/play/episode/"
    }

    fun getImageBaseUrlSeries(context: Context):String{
        return getBaseUrl(context) + "api/media/gallery/episode/"
    }
}

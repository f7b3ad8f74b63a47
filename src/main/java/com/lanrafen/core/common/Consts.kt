/*
 * Shared constants: preference and intent keys, a section name, media and image-variant type
 * strings, detail-section indices, video type numbers, quality labels and Float size values used
 * across the app.
 */
package com.lanrafen.core.common

const val LANGUAGE_KEY = "lang"
const val TOKEN_KEY = "token"
const val SETTING_KEY = "settings"
const val PREF_USER = "user_prefs"


//key in intent
const val ACTIVITY_EXTRA = "VideoLink"

// User Account
const val UNIVERSAL_PASSWORD = "passwordOfAccountManager"

// Api Section
const val SECTION_HOME = "home"

// Media
const val MEDIA_TYPE_TV = "TV"

/**
 * Image variant strings distinguish vertical and horizontal covers from their thumbnail versions,
 * plus a slider type name.
 */
const val IMAGE_TYPE = "image"
const val VIDEO_TYPE = "video"
const val IMAGE_VERTICAL_COVER = "cover-vertical"
const val IMAGE_HORIZONTAL_COVER = "cover-horizontal"
const val IMAGE_VERTICAL_COVER_THUMB = "thumb-vertical"
const val IMAGE_HORIZONTAL_COVER_THUMB = "thumb-horizontal"
const val IMAGE_SLIDER_TYPE_GRAPH = "typeGraph"


const val DEFAULT_LINK = "https://flipfit-cdn.akamaized.net/flip_hls/661f570aab9d840019942b80-473e0b/video_h1.m3u8"

/**
 * The three detail constants take distinct Int values 0, 1 and 2, so each section can be told
 * apart by number.
 */
const val DetailDescription = 0
const val DetailRelative = 1
const val DetailEpisodes=2


/**
 * The long and short video type values are 1 and 3, not consecutive, so they cannot be treated as
 * a contiguous range.
 */
const val VIDEO_TYPE_LONG = 1
const val VIDEO_TYPE_SHORT = 3

// Quality
const val QUALITY360 = "360"
const val QUALITY480 = "480"


// button and edit text heights
const val BTN_HEIGHT = 0.060f
/**
 * Heights are kept as Float fractions rather than dp values.
 */
const val ET_HEIGHT = 0.079f

/*
 * This Hilt entry activity reads the video link from its intent and hands the view model, the link
 * and itself to PlayerScreen.
 */
package com.lanrafen.presentation.features.player

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.lanrafen.core.common.ACTIVITY_EXTRA
import com.lanrafen.core.common.DEFAULT_LINK
import com.lanrafen.presentation.features.player.viewmodel.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Plays the link passed in the ACTIVITY_EXTRA ("VideoLink") extra; without one it plays
 * DEFAULT_LINK.
 */
@AndroidEntryPoint(ComponentActivity::class)
class PlayerActivity : Hilt_PlayerActivity() {
    /**
     * The view model is created lazily, scoped to this activity, and kept across configuration
     * changes.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read on every onCreate, including recreation, so a recreated activity gets
        // the same link.
        val link = intent.getStringExtra(ACTIVITY_EXTRA) ?: DEFAULT_LINK
        setContent {
            // The activity itself is passed as the third argument.
            PlayerScreen(playerViewModel, link, this)
        }
    }
}

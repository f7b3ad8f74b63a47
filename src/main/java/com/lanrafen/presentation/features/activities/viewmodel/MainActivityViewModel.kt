/*
 * Passes connectivity from NetworkMonitor to the UI as a StateFlow.
 */
package com.lanrafen.presentation.features.activities.viewmodel

import androidx.lifecycle.ViewModel

import com.lanrafen.data.network.NetworkMonitor
import com.lanrafen.data.pref.SharedPref

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val prefs: SharedPref,
    private val networkMonitor: NetworkMonitor
) : ViewModel() {
    /**
     * This is the monitor's own flow, so collectors see its updates directly.
     */
    val isConnected: StateFlow<Boolean> = networkMonitor.isConnected
}

/*
 * Tracks whether the device has a network connection and exposes it as a StateFlow of Boolean.
 * Construction registers a callback with a default NetworkRequest and then seeds the state from
 * the active network. onAvailable sets true, and onLost recomputes from the active network. stop
 * unregisters the callback, after which the flow keeps its last value.
 */
package com.lanrafen.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkMonitor @Inject constructor(
    @ApplicationContext context: Context
) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Starts true, so collectors see connected until init reads the active network.
     */
    private val _isConnected = MutableStateFlow(true)
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isConnected.value = true
        }
        // Another network (mobile data when Wi-Fi goes) may still be connected.
        override fun onLost(network: Network) {
            _isConnected.value = connectivityManager.activeNetwork.let { it != null && it != network }
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            callback
        )

        _isConnected.value = connectivityManager.activeNetwork != null
    }


    fun stop() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}

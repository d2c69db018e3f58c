package com.lorvirio.alarmmobile.core.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The state of the device's active network.
 */
object Connectivity {

    /**
     * The capabilities of the active network, or null when there is none.
     */
    @JvmStatic
    fun getNetworkCapabilities(context: Context): NetworkCapabilities? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = connectivityManager.activeNetwork ?: return null
        return connectivityManager.getNetworkCapabilities(network)
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        return getNetworkCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    @JvmStatic
    fun isConnectedWifi(context: Context?): Boolean {
        // Without a context there is no connection to ask about.
        return context != null && getNetworkCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}

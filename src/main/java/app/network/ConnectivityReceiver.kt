/*
 * Copies connectivity broadcasts into the networkState value of NetworkStateManager, ignoring the
 * first broadcast that each receiver instance gets. The value is replaced only when it is null or
 * its connected flag differs from the current one, so repeated broadcasts with no change leave it
 * as it is.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import netstate.NetworkStateManager

class ConnectivityReceiver : BroadcastReceiver() {
    var skipFirst = true

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION)
            return
        // For this sticky action the skipped broadcast can be the one delivered at registration.
        // Each new instance skips one again.
        if (skipFirst) {
            skipFirst = false
            return
        } else {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            // A missing ConnectivityManager or no active network counts as disconnected.
            val connected = networkInfo?.isAvailable == true
            if (!connected) {
                val state = NetworkStateManager.getInstance().networkState.value
                if (state != null) {
                    if (state.isConnected) {
                        NetworkStateManager.getInstance().networkState.value = NetworkState(false)
                    }
                } else {
                    NetworkStateManager.getInstance().networkState.value = NetworkState(false)
                }
            } else {
                val state = NetworkStateManager.getInstance().networkState.value
                if (state != null) {
                    if (!state.isConnected) {
                        NetworkStateManager.getInstance().networkState.value = NetworkState(true)
                    }
                } else {
                    NetworkStateManager.getInstance().networkState.value = NetworkState(true)
                }
            }
        }
    }
}

/*
 * Feeds LiveData values into the activity according to mode. Mode 0 only casts to NetworkState,
 * mode 1 calls q and ignores the value, and other modes require a Boolean before calling m.
 */
package app.observer

import androidx.lifecycle.Observer
import app.network.NetworkState
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity

class ActivityObserver(@JvmField val activity: BaseVmActivity, @JvmField val mode: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // network state changes need no handling here
                value as NetworkState
            }
            1 -> activity.q()
            else -> {
                value as Boolean
                activity.m()
            }
        }
    }
}

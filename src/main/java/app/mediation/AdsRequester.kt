/*
 * Groups the interstitial requester with an adapter that only registers test devices for one
 * network.
 */
package app.mediation

import adnetworks.AdNetworks
import android.app.Activity

class AdsRequester {
    @JvmField val adapter = NetworkAdapter()
    @JvmField val network = NetworkRequester()
}

class NetworkAdapter {
    fun initialize(activity: Activity, testDevices: List<String>, network: Int) = AdNetworks.setTestDevices(network, testDevices)
}

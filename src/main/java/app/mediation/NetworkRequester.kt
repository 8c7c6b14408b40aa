/*
 * Holds one full-screen ad slot: load fills it and showInterstitial empties it.
 */
package app.mediation

import adnetworks.AdNetworks
import adnetworks.FullScreenAd
import android.app.Activity
import base.FlowCallbackBase
import requester.FallbackListener

/** Loads and shows the full-screen ads of one network and unit at a time. */
class NetworkRequester {
    /** The ad loaded last and not shown yet. */
    var ad: FullScreenAd? = null

    fun load(activity: Activity, listener: FlowCallbackBase, network: Int, unitId: String?) =
        AdNetworks.loadFullScreen(network, unitId) {
            // Stored even when null, replacing any earlier ad.
            ad = it
            if (it != null) listener.onFinish("Loaded") else listener.onError("No ad on network $network")
        }

    fun showInterstitial(activity: Activity, listener: FallbackListener, network: Int, unitId: String?) {
        val loaded = ad
        // Taken before showing, so one ad is shown once; it shows whichever network loaded it.
        ad = null
        if (loaded != null) {
            loaded.show(activity) {}
        } else {
            // With nothing stored, load now and show on arrival, or hand the failure to the
            // listener's next network.
            AdNetworks.loadFullScreen(network, unitId) { it?.show(activity) {} ?: listener.onError("No ad on network $network") }
        }
    }
}

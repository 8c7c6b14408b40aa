/*
 * Drives the interstitial fallback chain the same way NetworkRequest does, but a failure with no
 * network left ends without any final callback.
 */
package requester

import android.app.Activity
import app.mediation.AdsRequester

/** Hears one interstitial; on an error it shows [network], the next in the chain, until none (0) is left. */
class FallbackListener(
    private val network: Int, private val requester: AdsRequester, private val activity: Activity, private val unitId: String?,
    private val nextNetwork: Int, private val nextUnitId: String?, private val lastNetwork: Int, private val lastUnitId: String?
) {
    fun onError(message: String) {
        if (network != 0) {
            // Starting from (2,…,3,…,0), a failure shows 2 with 3 next, then 3 with 0 next, then
            // stops.
            val next = FallbackListener(nextNetwork, requester, activity, nextUnitId, lastNetwork, lastUnitId, 0, null)
            requester.network.showInterstitial(activity, next, network, unitId)
        }
    }
}

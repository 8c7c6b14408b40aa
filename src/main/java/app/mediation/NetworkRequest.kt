/*
 * Drives the splash ad fallback chain. A successful load reaches callback.initialize through
 * onFinish. A failure loads the held network with a new request whose pairs shift one place left.
 */
package app.mediation

import android.app.Activity
import base.FlowCallbackBase

/** Hears one splash ad load; on an error it loads [network], the next in the chain, until none (0) is left. */
class NetworkRequest(
    private val network: Int, private val callback: FlowCallbackBase, private val requester: NetworkRequester,
    private val activity: Activity, private val unitId: String?, private val nextNetwork: Int,
    private val nextUnitId: String?, private val lastNetwork: Int, private val lastUnitId: String?
) : FlowCallbackBase() {
    override fun initialize() = callback.initialize()

    override fun onError(message: String) {
        if (network == 0) {
            callback.onError(message)
        } else {
            // Starting from (2,…,4,…,0), a failure loads 2 expecting 4 next, then loads 4
            // expecting 0, then reaches callback.onError.
            val next = NetworkRequest(nextNetwork, callback, requester, activity, nextUnitId, lastNetwork, lastUnitId, 0, null)
            requester.load(activity, next, network, unitId)
        }
    }
}

/*
 * Shows one full-screen ad at a time and keeps the next one ready. The ad is taken out of
 * requester before it shows, and showingAd turns away overlapping calls. When the ad closes, the
 * primary network's splash unit loads into requester for the next showing.
 */
package app.ads

import adnetworks.AdNetworks
import android.app.Activity
import app.config.AppConfig
import app.mediation.NetworkRequester
import base.ResultCallbackBase

/** Shows the splash ad, and an app-open ad whenever the app returns to the foreground. */
class NetworkManager {
    @JvmField val requester = NetworkRequester()
    private var currentActivity: Activity? = null
    private var showingAd = false

    fun getCurrentActivity() = currentActivity

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    fun isShowingAd() = showingAd

    fun load(activity: Activity, callback: ResultCallbackBase) = showAdIfAvailable(activity, callback)

    /** Shows the loaded ad, and once it closes loads the next one for the app's return. */
    fun showAdIfAvailable(activity: Activity, callback: ResultCallbackBase?) {
        val ad = requester.ad
        if (ad == null || showingAd) {
            callback?.onError("No ad to show")
            return
        }
        // Cleared first so this ad is not shown again.
        requester.ad = null
        showingAd = true
        ad.show(activity) {
            showingAd = false
            AdNetworks.loadFullScreen(AppConfig.primaryNetwork, AppConfig.primarySplashId) { requester.ad = it }
            callback?.onSuccess()
        }
    }
}

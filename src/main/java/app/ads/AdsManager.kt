/*
 * Checks AppConfig before each ad request and sends the request to the primary network. An
 * interstitial lands in requester.network for showing later. The native ad is kept in nativeAd for
 * the guide list. A banner goes straight into the caller's container.
 */
package app.ads

import adnetworks.AdNetworks
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import app.mediation.AdsRequester
import com.evlenia.dapatsaldoinfo.Callback

class AdsManager {
    @JvmField val requester = AdsRequester()

    /** The native ad that the guide list shows, once [loadAds] has loaded it. */
    var nativeAd: View? = null

    fun initialize(context: Context, callback: Callback) = AdNetworks.initialize(context) { callback.onComplete() }

    fun loadInterstitial(enabled: Boolean, activity: Activity) {
        if (enabled && AppConfig.interstitialEnabled) {
            AdNetworks.loadFullScreen(AppConfig.primaryNetwork, AppConfig.primaryInterstitialId) { requester.network.ad = it }
        }
    }

    fun loadAds(activity: Activity) {
        // Disabled settings clear the ad, so the list drops its ad row at its next notify.
        nativeAd = if (AppConfig.adsEnabled && AppConfig.nativeEnabled) {
            AdNetworks.adView(activity, AppConfig.primaryNetwork, AppConfig.primaryNativeId)
        } else null
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        AdNetworks.adView(activity, AppConfig.primaryNetwork, AppConfig.primaryBannerId)?.let { container.addView(it) }
    }
}

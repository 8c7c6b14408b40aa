/*
 * The remote config as parsed from JSON; it is Parcelable so it can travel to the main screen in
 * the configApp extra.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable because Gson leaves absent keys null, so readers must supply defaults.
 * Networks come as text such as "network 3" and are read by IntParser. The rewarded ids have no
 * counterpart in AppConfig. In the tests, active false keeps the app on the splash screen, the
 * redirect fields drive the redirect dialog, and privacyPolicyUrl drives the about dialog's policy
 * link.
 */
@Parcelize
class SplashConfig(
    @JvmField val active: Boolean?,
    @JvmField val adsEnabled: Boolean?,
    @JvmField val splashAdEnabled: Boolean?,
    @JvmField val bannerEnabled: Boolean?,
    @JvmField val interstitialEnabled: Boolean?,
    @JvmField val nativeEnabled: Boolean?,
    @JvmField val rewardedEnabled: Boolean?,
    @JvmField val adInterval: Int?,
    @JvmField val primaryNetwork: String?,
    @JvmField val secondaryNetwork: String?,
    @JvmField val tertiaryNetwork: String?,
    @JvmField val quaternaryNetwork: String?,
    @JvmField val primarySplashId: String?,
    @JvmField val secondarySplashId: String?,
    @JvmField val tertiarySplashId: String?,
    @JvmField val quaternarySplashId: String?,
    @JvmField val primaryRewardedId: String?,
    @JvmField val secondaryRewardedId: String?,
    @JvmField val tertiaryRewardedId: String?,
    @JvmField val quaternaryRewardedId: String?,
    @JvmField val primaryBannerId: String?,
    @JvmField val secondaryBannerId: String?,
    @JvmField val tertiaryBannerId: String?,
    @JvmField val quaternaryBannerId: String?,
    @JvmField val primaryInterstitialId: String?,
    @JvmField val secondaryInterstitialId: String?,
    @JvmField val tertiaryInterstitialId: String?,
    @JvmField val quaternaryInterstitialId: String?,
    @JvmField val primaryNativeId: String?,
    @JvmField val secondaryNativeId: String?,
    @JvmField val tertiaryNativeId: String?,
    @JvmField val quaternaryNativeId: String?,
    @JvmField val testDevices: List<String>?,
    @JvmField val showRedirect: Boolean?,
    @JvmField val redirectUrl: String?,
    @JvmField val redirectCancelable: Boolean?,
    @JvmField val privacyPolicyUrl: String?
) : Parcelable

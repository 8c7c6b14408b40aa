/*
 * Applies a splash configuration, delivered as an observed result, to the global AppConfig fields,
 * then starts the ad setup and the splash step for the SplashActivity. Only a successful,
 * non-null, active config has any effect; loading and error states are ignored. Every later step
 * reads AppConfig rather than the config object, so the values must be copied first. After that
 * come, in order, the ad manager initialization, the per-network adapter setup and the splash
 * load. The flow ends in a SplashFlowCallback, either through the load request or at once when
 * splash ads are off.
 */
package app.splash;

import androidx.lifecycle.Observer;

import app.util.IntParser;

import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashActivity;

import app.mediation.AdsRequester;
import app.mediation.NetworkRequester;
import app.mediation.NetworkRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.config.AppConfig;
import app.ads.AdsManager;
import app.ads.NetworkManager;
import app.data.Result;
import app.listener.InitializationListener;
import app.model.SplashConfig;

public final class SplashConfigObserver implements Observer {
    /**
     * The activity whose managers are initialized and which is passed to every ad call and to the
     * finishing callback.
     */
    public final SplashActivity activity;

    public SplashConfigObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onChanged(Object result) {
        SplashActivity splashActivity = this.activity;
        // The cast assumes every observed value is a Result; any other value throws
        // ClassCastException here.
        Result state = (Result) result;
        // Loading and Error return without effect, so nothing moves the splash forward until a
        // Success arrives.
        if (state instanceof Result.Loading) {
            return;
        }
        if ((state instanceof Result.Error)) {
            return;
        }
        if ((state instanceof Result.Success)) {
            // A Success whose data is null is ignored in the same way.
            SplashConfig splashConfig = (SplashConfig) state.data;
            if (splashConfig == null) {
                return;
            }
            // Only an active config is applied
            if (Intrinsics.areEqual(splashConfig.active, Boolean.TRUE)) {
                // Comparing with true turns a null flag into false, so a config that omits
                // adsEnabled disables ads rather than keeping an earlier value.
                AppConfig.adsEnabled = Intrinsics.areEqual(splashConfig.adsEnabled, true);
                AppConfig.splashAdEnabled = Intrinsics.areEqual(splashConfig.splashAdEnabled, true);
                AppConfig.bannerEnabled = Intrinsics.areEqual(splashConfig.bannerEnabled, true);
                AppConfig.interstitialEnabled = Intrinsics.areEqual(splashConfig.interstitialEnabled, true);
                AppConfig.nativeEnabled = Intrinsics.areEqual(splashConfig.nativeEnabled, true);
                // Unlike the flags, the interval and the ad unit ids below are only written when
                // present; a null field keeps whatever AppConfig already held.
                Number number = splashConfig.adInterval;
                if (number != null) {
                    AppConfig.adInterval = number.intValue();
                }
                String primarySplashId = splashConfig.primarySplashId;
                if (primarySplashId != null) {
                    AppConfig.primarySplashId = primarySplashId;
                }
                String secondarySplashId = splashConfig.secondarySplashId;
                if (secondarySplashId != null) {
                    AppConfig.secondarySplashId = secondarySplashId;
                }
                String tertiarySplashId = splashConfig.tertiarySplashId;
                if (tertiarySplashId != null) {
                    AppConfig.tertiarySplashId = tertiarySplashId;
                }
                String quaternarySplashId = splashConfig.quaternarySplashId;
                if (quaternarySplashId != null) {
                    AppConfig.quaternarySplashId = quaternarySplashId;
                }
                String primaryNetworkName = splashConfig.primaryNetwork;
                if (primaryNetworkName != null) {
                    // The primary network is only replaced by a nonzero parse result; a parse
                    // giving 0 keeps the previous primary value.
                    int parse = IntParser.parse(primaryNetworkName);
                    if (parse != 0) {
                        AppConfig.primaryNetwork = parse;
                    }
                }
                String secondaryNetworkName = splashConfig.secondaryNetwork;
                if (secondaryNetworkName != null) {
                    // The secondary, tertiary and quaternary networks store the parse result as
                    // is, including 0, which later switches that tier off in both the adapter
                    // setup and the splash request.
                    AppConfig.secondaryNetwork = IntParser.parse(secondaryNetworkName);
                }
                String tertiaryNetworkName = splashConfig.tertiaryNetwork;
                if (tertiaryNetworkName != null) {
                    AppConfig.tertiaryNetwork = IntParser.parse(tertiaryNetworkName);
                }
                String quaternaryNetworkName = splashConfig.quaternaryNetwork;
                if (quaternaryNetworkName != null) {
                    AppConfig.quaternaryNetwork = IntParser.parse(quaternaryNetworkName);
                }
                String primaryBannerId = splashConfig.primaryBannerId;
                if (primaryBannerId != null) {
                    AppConfig.primaryBannerId = primaryBannerId;
                }
                String secondaryBannerId = splashConfig.secondaryBannerId;
                if (secondaryBannerId != null) {
                    AppConfig.secondaryBannerId = secondaryBannerId;
                }
                String tertiaryBannerId = splashConfig.tertiaryBannerId;
                if (tertiaryBannerId != null) {
                    AppConfig.tertiaryBannerId = tertiaryBannerId;
                }
                String quaternaryBannerId = splashConfig.quaternaryBannerId;
                if (quaternaryBannerId != null) {
                    AppConfig.quaternaryBannerId = quaternaryBannerId;
                }
                String primaryInterstitialId = splashConfig.primaryInterstitialId;
                if (primaryInterstitialId != null) {
                    AppConfig.primaryInterstitialId = primaryInterstitialId;
                }
                String secondaryInterstitialId = splashConfig.secondaryInterstitialId;
                if (secondaryInterstitialId != null) {
                    AppConfig.secondaryInterstitialId = secondaryInterstitialId;
                }
                String tertiaryInterstitialId = splashConfig.tertiaryInterstitialId;
                if (tertiaryInterstitialId != null) {
                    AppConfig.tertiaryInterstitialId = tertiaryInterstitialId;
                }
                String quaternaryInterstitialId = splashConfig.quaternaryInterstitialId;
                if (quaternaryInterstitialId != null) {
                    AppConfig.quaternaryInterstitialId = quaternaryInterstitialId;
                }
                String primaryNativeId = splashConfig.primaryNativeId;
                if (primaryNativeId != null) {
                    AppConfig.primaryNativeId = primaryNativeId;
                }
                String secondaryNativeId = splashConfig.secondaryNativeId;
                if (secondaryNativeId != null) {
                    AppConfig.secondaryNativeId = secondaryNativeId;
                }
                String tertiaryNativeId = splashConfig.tertiaryNativeId;
                if (tertiaryNativeId != null) {
                    AppConfig.tertiaryNativeId = tertiaryNativeId;
                }
                String quaternaryNativeId = splashConfig.quaternaryNativeId;
                if (quaternaryNativeId != null) {
                    AppConfig.quaternaryNativeId = quaternaryNativeId;
                }
                // The ad manager is initialized for every applied config, whether or not ads are
                // enabled.
                splashActivity.adsManager.getValue().initialize(splashActivity, new InitializationListener());
                List<String> list = splashConfig.testDevices;
                // Without a test device list the per-network adapter setup is skipped entirely,
                // even when ads are enabled.
                if (list != null) {
                    AdsManager adsManager = splashActivity.adsManager.getValue();
                    if (AppConfig.adsEnabled) {
                        AdsRequester adsRequester = adsManager.requester;
                        // The networks are read back from AppConfig, so they hold the values
                        // applied above, or earlier values where the config left a field null.
                        int primaryNetwork = AppConfig.primaryNetwork;
                        int secondaryNetwork = AppConfig.secondaryNetwork;
                        int tertiaryNetwork = AppConfig.tertiaryNetwork;
                        int quaternaryNetwork = AppConfig.quaternaryNetwork;
                        // Networks left at 0 are not set up
                        adsRequester.adapter.initialize(splashActivity, list, primaryNetwork);
                        // The primary adapter call just above runs whatever its network value is;
                        // only the three other tiers are guarded.
                        if (secondaryNetwork != 0) {
                            adsRequester.adapter.initialize(splashActivity, list, secondaryNetwork);
                        }
                        if (tertiaryNetwork != 0) {
                            adsRequester.adapter.initialize(splashActivity, list, tertiaryNetwork);
                        }
                        if (quaternaryNetwork != 0) {
                            adsRequester.adapter.initialize(splashActivity, list, quaternaryNetwork);
                        }
                    }
                }
                NetworkManager networkManager = splashActivity.networkManager.getValue();
                // The callback is built before the branch so that both the ad path and the no-ad
                // path finish through the same object.
                SplashFlowCallback callback = new SplashFlowCallback(splashActivity, splashConfig);
                // Both flags must be true; for example, adsEnabled true with splashAdEnabled false
                // skips the load and finishes at once.
                if (AppConfig.adsEnabled && AppConfig.splashAdEnabled) {
                    NetworkRequester networkRequester = networkManager.requester;
                    int primaryNetwork = AppConfig.primaryNetwork;
                    String primaryId = AppConfig.primarySplashId;
                    int secondaryNetwork = AppConfig.secondaryNetwork;
                    String secondaryId = AppConfig.secondarySplashId;
                    int tertiaryNetwork = AppConfig.tertiaryNetwork;
                    String tertiaryId = AppConfig.tertiarySplashId;
                    int quaternaryNetwork = AppConfig.quaternaryNetwork;
                    String quaternaryId = AppConfig.quaternarySplashId;
                    // The primary network and id go straight to load, while the NetworkRequest
                    // carries the callback, the requester, the activity and the secondary,
                    // tertiary and quaternary network/id pairs.
                    networkRequester.load(splashActivity, new NetworkRequest(secondaryNetwork, callback, networkRequester, splashActivity, secondaryId, tertiaryNetwork, tertiaryId, quaternaryNetwork, quaternaryId), primaryNetwork, primaryId);
                } else {
                    // With splash ads off, the callback is finished directly with an empty string
                    // and no network request is made.
                    callback.onFinish("");
                }
            }
        }
    }
}

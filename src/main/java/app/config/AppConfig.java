/*
 * Process-wide mutable ad settings, read by the ad code at each request; they keep their values
 * until something overwrites them, tests included.
 */
package app.config;

/** The ad settings of the remote config, as SplashConfigObserver applies them. */
public final class AppConfig {
    public static boolean adsEnabled, splashAdEnabled, bannerEnabled, interstitialEnabled, nativeEnabled;
    public static int adInterval;
    /**
     * Network numbers; 0 means none and ends a fallback chain.
     */
    public static int primaryNetwork = 1, secondaryNetwork, tertiaryNetwork, quaternaryNetwork;
    /**
     * The tests use "Top" and "Bottom" to pick the details banner container.
     */
    public static String bannerPosition = "Bottom";
    public static String primarySplashId = "", secondarySplashId = "", tertiarySplashId = "", quaternarySplashId = "";
    public static String primaryBannerId = "", secondaryBannerId = "", tertiaryBannerId = "", quaternaryBannerId = "";
    public static String primaryInterstitialId = "", secondaryInterstitialId = "", tertiaryInterstitialId = "", quaternaryInterstitialId = "";
    public static String primaryNativeId = "", secondaryNativeId = "", tertiaryNativeId = "", quaternaryNativeId = "";
}

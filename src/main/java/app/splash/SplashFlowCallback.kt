/*
 * Starts the splash network load; if the flow itself errors, it skips the load and proceeds with
 * the config.
 */
package app.splash

import base.FlowCallbackBase
import app.model.SplashConfig
import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashActivity

class SplashFlowCallback(val activity: SplashActivity, val config: SplashConfig) : FlowCallbackBase() {
    /**
     * Load results are handled by SplashResultCallback, which shares this config.
     */
    override fun initialize() = activity.networkManager.value.load(activity, SplashResultCallback(activity, config))
    override fun onError(message: String) = SplashActivity.proceed(activity, config)
}

/*
 * Ends the splash load: success and error alike continue through SplashActivity.proceed with the
 * config.
 */
package app.splash

import base.ResultCallbackBase
import app.model.SplashConfig
import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashActivity

class SplashResultCallback(val activity: SplashActivity, val config: SplashConfig) : ResultCallbackBase() {
    /**
     * The error message is discarded, and no retry happens here.
     */
    override fun onError(message: String) = SplashActivity.proceed(activity, config)
    override fun onSuccess() = SplashActivity.proceed(activity, config)
}

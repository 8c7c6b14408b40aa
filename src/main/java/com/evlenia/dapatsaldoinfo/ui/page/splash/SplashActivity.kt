/*
 * Starts the app by fetching the remote config for this package and letting SplashConfigObserver
 * apply it, show any splash ad and call proceed. proceed hands the config to the main screen and
 * finishes the splash screen, so back does not return to it.
 */
package com.evlenia.dapatsaldoinfo.ui.page.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.evlenia.dapatsaldoinfo.R
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity

import app.ads.AdsManager
import app.ads.NetworkManager
import app.model.SplashConfig
import app.splash.SplashConfigObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    /**
     * Public so the observer can reach the shared managers; each is resolved lazily on first use.
     */
    @JvmField val adsManager: Lazy<AdsManager> = inject()
    @JvmField val networkManager: Lazy<NetworkManager> = inject()

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.getConfig(packageName).observe(this, SplashConfigObserver(this))
    }

    companion object {
        fun proceed(activity: Activity, config: SplashConfig) {
            activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("configApp", config))
            activity.finish()
        }
    }
}

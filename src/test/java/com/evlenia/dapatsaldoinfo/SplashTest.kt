/*
 * Runs the splash screen against served config JSON and checks when it moves on: after a splash ad
 * closes, at once with ads off, and never when inactive or unfetched. It also follows the network
 * fallback chain and the app-open ad shown on returning to the foreground.
 */
package com.evlenia.dapatsaldoinfo

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.config.AppConfig
import app.model.SplashConfig
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity
import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class SplashTest : AppTest() {
    /**
     * A shared JSON fragment that turns ads and the splash ad on; adInterval 7 is checked after
     * parsing.
     */
    private val adsOn = """"active":true,"adsEnabled":true,"splashAdEnabled":true,"adInterval":7"""

    private fun launch(config: String?): Activity = start(config).get()

    /**
     * Returns the controller so a test can drive the lifecycle; a null config serves nothing, so
     * the fetch fails.
     */
    private fun start(config: String?): ActivityController<SplashActivity> {
        config?.let { served["config.json"] = it }
        return Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    /**
     * Ads appear as dialogs; this waits until one is showing and returns its message.
     */
    private fun waitForAd(): String {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return latestMessage()
    }

    @Test
    fun splashAdClosesThenMainOpensWithTheConfig() {
        // "network 3" reads as 3, and with test devices set the message starts with Test.
        val splash = launch("""{$adsOn,"primaryNetwork":"network 3","primarySplashId":"s3","testDevices":["d1"]}""")
        assertEquals("Test ad s3 of network 3", waitForAd())
        assertEquals(7, AppConfig.adInterval)
        // Main must not start while the ad is still up.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { splash.isFinishing }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getParcelableExtra("configApp", SplashConfig::class.java)!!.splashAdEnabled)
    }

    @Test
    fun adsOffOpensMainAtOnce() {
        val splash = launch("""{"active":true,"adsEnabled":false}""")
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun failingPrimaryNetworkFallsBackToTheNext() {
        // The expected message comes from the tertiary pair, which is reached through the fallback
        // chain.
        launch("""{$adsOn,"primaryNetwork":"1","primarySplashId":"","secondaryNetwork":"2","secondarySplashId":"","tertiaryNetwork":"4","tertiarySplashId":"s4"}""")
        assertEquals("ad s4 of network 4", waitForAd())
    }

    @Test
    fun inactiveConfigOrFailedFetchStaysOnSplash() {
        for (config in listOf("""{"active":false,"adsEnabled":false}""", null)) {
            val splash = launch(config)
            // About 600 ms of idling for the fetch, after which Main must still not have started.
            repeat(30) { Thread.sleep(20); idle() }
            assertNull(shadowOf(splash).peekNextStartedActivity())
        }
    }

    @Test
    fun appOpenAdShowsOnReturnToTheForeground() {
        // Installs the process lifecycle owner, which reports the app going to the background and
        // back.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val splash = start("""{$adsOn,"primaryNetwork":"2","primarySplashId":"s2"}""")
        waitForAd()
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { splash.get().isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.pause().stop().destroy()
        // Closes the dialog Main opened on start, so the next ad dialog becomes the latest.
        ShadowDialog.getLatestDialog().dismiss()

        main.pause().stop()
        // Waits past the process lifecycle's stop delay so the app counts as backgrounded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.start()
        // The ad reloaded after the splash closed, unit s2 on network 2, shows on return.
        assertEquals("ad s2 of network 2", waitForAd())
    }
}

/*
 * Sets up the whole process: it registers this object for activity and process lifecycle
 * callbacks, starts Koin with four modules, initializes the ad manager and then OneSignal. The
 * NetworkManager taken from Koin is state shared by the callbacks. onActivityStarted records the
 * activity in it, and the process ON_START handler reads that activity back to show an ad if one
 * is available. Koin has to be started before any get call, so the order of steps in onCreate
 * matters.
 */
package com.evlenia.dapatsaldoinfo

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.onesignal.OneSignal

import g.h_2

import app.ads.AdsManager
import app.ads.NetworkManager
import com.evlenia.dapatsaldoinfo.Callback

import adsmodule.adsModule
import networkmodule.networkModule
import splashmodule.splashModule
import guidemodule.guideModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class MyApplication: Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    var adManager: NetworkManager? = null

    override fun onCreate() {
        super.onCreate()
        h_2.z()
        registerActivityLifecycleCallbacks(this);
        val koinApplication = startKoin {
            androidLogger()
            androidContext(this@MyApplication)
            modules(listOf(adsModule, networkModule, splashModule, guideModule))
        }
        // The observer is registered before adManager is assigned; until then every callback sees
        // null and the null-safe calls do nothing.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        koinApplication.koin.get<AdsManager>().initialize(this, object : Callback {
            override fun onComplete() {}
        })
        // Resolves NetworkManager from the same Koin graph that was started above, with its type
        // inferred from the field.
        adManager = koinApplication.koin.get()

        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

    }

    /**
     * Fires when the process as a whole comes to the foreground, not on every activity start, and
     * reuses the activity last recorded in onActivityStarted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val currentActivity = adManager?.getCurrentActivity()
        if (currentActivity != null){
            adManager?.showAdIfAvailable(currentActivity, null)
        }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    // Tracks the foreground activity unless an ad is currently being shown
    override fun onActivityStarted(activity: Activity) {
        // adManager is a mutable property, so Kotlin cannot smart-cast it after the null check and
        // needs the !! here.
        if (adManager != null && !adManager!!.isShowingAd()) {
            adManager?.setCurrentActivity(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

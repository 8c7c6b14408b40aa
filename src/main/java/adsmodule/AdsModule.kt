/*
 * Registers one AdsManager, so the native ad and interstitial state are shared.
 */
package adsmodule

import app.ads.AdsManager
import org.koin.dsl.module

val adsModule = module {
    single { AdsManager() }
}

/*
 * Checks the Koin graph the application starts: the NetworkManager the app keeps is the one Koin
 * serves, AdsManager comes back as the same instance twice, and MainViewModel resolves.
 */
package com.evlenia.dapatsaldoinfo

import app.ads.AdsManager
import app.ads.NetworkManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import viewmodel.MainViewModel

class StartTest : AppTest() {
    @Test
    fun applicationStartsKoinAndKeepsTheNetworkManager() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val koin = GlobalContext.get()
        assertSame(koin.get<NetworkManager>(), app.adManager)
        assertSame(koin.get<AdsManager>(), koin.get<AdsManager>())
        assertNotNull(koin.get<MainViewModel>())
    }
}
